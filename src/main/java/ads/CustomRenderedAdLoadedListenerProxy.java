package ads;

import android.os.IBinder;

import app.remote.RemoteProxy;

/**
 * Stands for a listener living behind a binder of another process.
 */
final class CustomRenderedAdLoadedListenerProxy extends RemoteProxy implements CustomRenderedAdLoadedListener {
    CustomRenderedAdLoadedListenerProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
