/*
 * Base class for the receiving side of a custom-rendered ad loaded listener. Its constructor
 * passes DESCRIPTOR to RemoteStub. asInterface maps a null binder to null, returns the local
 * object when the binder answers for DESCRIPTOR in this process, and otherwise wraps the binder in
 * a new proxy.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;

import app.remote.RemoteStub;

public abstract class CustomRenderedAdLoadedListenerStub extends RemoteStub implements CustomRenderedAdLoadedListener {
  protected CustomRenderedAdLoadedListenerStub() {
    super(DESCRIPTOR);
  }

  public static CustomRenderedAdLoadedListener asInterface(IBinder obj) {
    if (obj == null) {
      return null;
    } else {
      IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
      return iface instanceof CustomRenderedAdLoadedListener ? (CustomRenderedAdLoadedListener)iface : new CustomRenderedAdLoadedListenerProxy(obj);
    }
  }
}
