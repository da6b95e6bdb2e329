package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationService extends IInterface {
  void V2(int id, String[] names) throws RemoteException;

  int T1(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException;

  void j3(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException;

  public abstract static class a_2 extends Binder implements IMultiInstanceInvalidationService {
    private static class a_3 implements IMultiInstanceInvalidationService {
      private IBinder a;

      a_3(IBinder remote) {
        this.a = remote;
      }

      @Override
      public IBinder asBinder() {
        return this.a;
      }

      @Override
      public void V2(int id, String[] names) throws RemoteException {
        Parcel data = Parcel.obtain();

        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          data.writeInt(id);
          data.writeStringArray(names);
          // Code 3 with flag 1 is one-way, so there is no reply to read and V2 returns at once.
          this.a.transact(3, data, null, 1);
        } finally {
          data.recycle();
        }
      }

      @Override
      public int T1(IMultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          IBinder binder;
          if (callback != null) {
            binder = callback.asBinder();
          } else {
            binder = null;
          }

          data.writeStrongBinder(binder);
          data.writeString(name);
          // A blocking call. readException must come before readInt to match the service writing
          // writeNoException and then the int.
          this.a.transact(1, data, reply, 0);
          reply.readException();
          return reply.readInt();
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void j3(IMultiInstanceInvalidationCallback callback, int id) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
          IBinder binder;
          if (callback != null) {
            binder = callback.asBinder();
          } else {
            binder = null;
          }

          // Order is binder then int, mirroring the reads under code 2. A null callback is sent as
          // a null binder, which C turns back into null.
          data.writeStrongBinder(binder);
          data.writeInt(id);
          this.a.transact(2, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }
    }

    public a_2() {
      this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    public static IMultiInstanceInvalidationService C(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
        return (IMultiInstanceInvalidationService) (iface != null && iface instanceof IMultiInstanceInvalidationService ? (IMultiInstanceInvalidationService) iface : new a_3(binder));
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes must match the proxy: 1 is T1, 2 is j3 and 3 is V2.
      if (code != 1) {
        if (code != 2) {
          if (code != 3) {
            if (code != 1598968902) {
              return super.onTransact(code, data, reply, flags);
            } else {
              reply.writeString("androidx.room.IMultiInstanceInvalidationService");
              return true;
            }
          } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            // Writes no reply because V2 is sent one-way.
            this.V2(data.readInt(), data.createStringArray());
            return true;
          }
        } else {
          data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
          this.j3(IMultiInstanceInvalidationCallback.a_2.C(data.readStrongBinder()), data.readInt());
          // j3 returns nothing, but the proxy still reads an exception header, so writeNoException
          // is required.
          reply.writeNoException();
          return true;
        }
      } else {
        data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
        int result = this.T1(IMultiInstanceInvalidationCallback.a_2.C(data.readStrongBinder()), data.readString());
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
    }
  }
}
