/*
 * Client side of a binder interface. A subclass fills a parcel from obtainParcelWithToken, whose
 * token the stub checks, then passes it to transactForResult.
 */
package app.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected final Parcel obtainParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is always recycled, so it must not be reused. The caller must recycle a returned
     * response. On failure, including a remote exception rethrown by readException, the response
     * is recycled here.
     */
    protected final Parcel transactForResult(int code, Parcel request)
        throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            remote.transact(code, request, response, 0);
            response.readException();
        } catch (RuntimeException | RemoteException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return response;
    }

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
