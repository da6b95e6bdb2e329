package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
  void l1(String[] names) throws RemoteException;

  public abstract static class a_2 extends Binder implements IMultiInstanceInvalidationCallback {
    private static class a_3 implements IMultiInstanceInvalidationCallback {
      private IBinder a;

      a_3(IBinder remote) {
        this.a = remote;
      }

      @Override
      public void l1(String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
          data.writeStringArray(names);
          // Flag 1 makes the call one-way: no reply parcel, no waiting, and no remote exception
          // comes back.
          this.a.transact(1, data, null, 1);
        } finally {
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.a;
      }
    }

    /**
     * Registering the descriptor lets C hand back this object directly inside the same process.
     */
    public a_2() {
      this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
    }

    public static IMultiInstanceInvalidationCallback C(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
        // A same-process binder returns the local object. Any other binder is wrapped in the a_3
        // proxy.
        return (IMultiInstanceInvalidationCallback) (iface != null && iface instanceof IMultiInstanceInvalidationCallback ? (IMultiInstanceInvalidationCallback) iface : new a_3(binder));
      }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
        // 1598968902 is Binder.INTERFACE_TRANSACTION, answered with the descriptor.
        if (code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        } else {
          reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
          return true;
        }
      } else {
        // Rejects parcels whose token differs from the descriptor the proxy writes, so both sides
        // must use the same string.
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
        // Writes no reply, matching the one-way call.
        this.l1(data.createStringArray());
        return true;
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
