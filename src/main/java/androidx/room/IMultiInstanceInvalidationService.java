/*
 * Binder interface with three calls: register a callback under a name and get an int back,
 * unregister a callback with an int, and broadcast an int with an array of names. Proxy writes the
 * interface token and then the arguments in a fixed order and sends codes 1, 2 and 3.
 * Stub.onTransact reads them in that same order and calls the abstract methods. Register and
 * unregister wait for a reply that starts with an exception header, followed by the int for
 * register, while broadcast is one-way. asInterface returns the local object for a same-process
 * binder and otherwise a new Proxy.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
  void broadcastInvalidation(int id, String[] names) throws RemoteException;

  int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

  void unregisterCallback(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException;

  public abstract static class Stub extends Binder implements IMultiInstanceInvalidationService {
    private static class Proxy implements IMultiInstanceInvalidationService {
      /**
       * Every transaction in this proxy goes through this binder.
       */
      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public void broadcastInvalidation(int id, String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
          // The token has to be written first, because the receiving onTransact calls
          // enforceInterface before reading any argument.
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          data.writeInt(id);
          data.writeStringArray(names);
          // Code 3 with FLAG_ONEWAY: there is no reply to read and this method returns at once.
          this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
          data.recycle();
        }
      }

      @Override
      public int registerCallback(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          // A null callback is sent as a null binder, which Stub.asInterface on the receiving side
          // turns back into null.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          data.writeString(name);
          this.remote.transact(1, data, reply, 0);
          // readException rethrows any exception the remote side recorded. It must come before
          // readInt so the int is read from the right position.
          reply.readException();
          return reply.readInt();
        } finally {
          // Both parcels go back to the pool in the finally block, whether or not the call failed.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void unregisterCallback(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          // Order is binder then int, mirroring the reads under code 2. A null callback is sent as
          // a null binder, which asInterface turns back into null.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          data.writeInt(id);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }
    }

    public Stub() {
      // Registering the descriptor lets queryLocalInterface return this object, so callers in the
      // same process skip the proxy.
      this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    public static IMultiInstanceInvalidationService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
        return iface != null && iface instanceof IMultiInstanceInvalidationService ? (IMultiInstanceInvalidationService) iface : new Proxy(binder);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes must match the proxy: 1 is registerCallback, 2 is unregisterCallback and 3 is
      // broadcastInvalidation.
      if (code != 1) {
        if (code != 2) {
          if (code != 3) {
            // A descriptor query is answered with the interface name. Unknown codes go to Binder's
            // default handling.
            if (code != IBinder.INTERFACE_TRANSACTION) {
              return super.onTransact(code, data, reply, flags);
            } else {
              reply.writeString("androidx.room.IMultiInstanceInvalidationService");
              return true;
            }
          } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            // Writes no reply because broadcastInvalidation is sent one-way.
            this.broadcastInvalidation(data.readInt(), data.createStringArray());
            return true;
          }
        } else {
          data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
          this.unregisterCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readInt());
          // unregisterCallback returns nothing, but the proxy still reads an exception header, so
          // writeNoException is required.
          reply.writeNoException();
          return true;
        }
      } else {
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
        // The binder is read before the string, matching the proxy's write order. writeNoException
        // comes before the result so the proxy's readException and readInt line up.
        int result = this.registerCallback(IMultiInstanceInvalidationCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
    }
  }
}
