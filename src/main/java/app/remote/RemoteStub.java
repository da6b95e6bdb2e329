/*
 * Server side of a binder interface. It attaches itself under the descriptor so that lookups in
 * the same process get this object, checks the token on ordinary calls and routes the rest to
 * onTransactExtended.
 */
package app.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    /**
     * Subclasses override this to serve their codes. Returning false reports the code as
     * unhandled.
     */
    protected boolean onTransactExtended(int code, Parcel data,
                                         Parcel reply, int flags) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data,
                                    Parcel reply, int flags)
        throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION go to Binder's own system handling first. Lower codes
        // must carry this interface's token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's token differs from this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransactExtended(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
