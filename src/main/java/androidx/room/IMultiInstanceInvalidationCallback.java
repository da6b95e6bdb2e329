/*
 * Binder interface with one call that carries an array of names to another process. Proxy is the
 * sending side: it writes the interface token and the array and sends transaction code 1 one-way.
 * Stub is the receiving side: onTransact checks the token, reads the array back and calls
 * onInvalidation. asInterface picks the local Stub or a new Proxy depending on where the binder
 * lives.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
  void onInvalidation(String[] names) throws RemoteException;

  public abstract static class Stub extends Binder implements IMultiInstanceInvalidationCallback {
    private static class Proxy implements IMultiInstanceInvalidationCallback {
      /**
       * The binder every call is sent through; asBinder hands back this same object.
       */
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public void onInvalidation(String[] names) throws RemoteException {
        // The parcel comes from a shared pool and is recycled in the finally block, even when
        // transact throws.
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
          data.writeStringArray(names);
          // FLAG_ONEWAY makes it one-way: no reply parcel, no waiting, and no remote exception
          // comes back.
          this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }
    }

    /**
     * Registering the descriptor lets asInterface return this object within the same process.
     */
    public Stub() {
      this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
    }

    public static IMultiInstanceInvalidationCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
        // A same-process binder returns the local object. Any other binder is wrapped in a new
        // proxy.
        return iface != null && iface instanceof IMultiInstanceInvalidationCallback ? (IMultiInstanceInvalidationCallback) iface : new Proxy(binder);
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        // INTERFACE_TRANSACTION is answered with the descriptor string. Any other unknown code
        // falls back to Binder's default handling.
        if (code != IBinder.INTERFACE_TRANSACTION) {
          return super.onTransact(code, data, reply, flags);
        } else {
          reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
          return true;
        }
      } else {
        // The token must match the one the proxy wrote; enforceInterface throws a
        // SecurityException on a mismatch.
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
        // No reply is written, because the proxy sends this code one-way and reads nothing back.
        this.onInvalidation(data.createStringArray());
        return true;
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
