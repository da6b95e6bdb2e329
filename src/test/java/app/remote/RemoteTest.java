/*
 * Runs a binder call in-process: DoublerProxy obtains a parcel carrying its descriptor token,
 * writes an int and sends it under code 1 to DoublerStub, which writes either the doubled value or
 * an exception into the reply. The stub itself is passed as the IBinder, so proxy and stub meet
 * without any service or process boundary.
 */
package app.remote;

import static org.junit.Assert.*;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    private static final String DESCRIPTOR = "test.IDoubler";

    // doubles the int it gets under code 1, refuses negatives
    private static final class DoublerStub extends RemoteStub {
        DoublerStub() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean onTransactExtended(int code, Parcel data, Parcel reply, int flags) {
            int value = data.readInt();
            if (value < 0) {
                reply.writeException(new IllegalArgumentException("negative"));
            } else {
                reply.writeNoException();
                reply.writeInt(2 * value);
            }
            // Returning true reports the transaction as handled, also when an exception was
            // written.
            return true;
        }
    }

    private static final class DoublerProxy extends RemoteProxy {
        DoublerProxy(IBinder remote, String descriptor) {
            super(remote, descriptor);
        }

        int twice(int value) throws RemoteException {
            Parcel data = obtainParcelWithToken();
            data.writeInt(value);
            // transactForResult hands back the reply parcel, which twice reads and then recycles;
            // for 21 the stub writes 42.
            Parcel reply = transactForResult(1, data);
            int result = reply.readInt();
            reply.recycle();
            return result;
        }
    }

    @Test
    public void proxyCallsReachTheStub() throws RemoteException {
        DoublerStub stub = new DoublerStub();
        assertSame(stub, stub.queryLocalInterface(DESCRIPTOR));
        assertEquals(42, new DoublerProxy(stub, DESCRIPTOR).twice(21));
        // an exception written by the stub is thrown at the caller; a wrong token is refused
        assertThrows(IllegalArgumentException.class, () -> new DoublerProxy(stub, DESCRIPTOR).twice(-1));
        // Same stub, but the proxy's descriptor differs from the stub's, so the call is refused
        // before doubling.
        assertThrows(SecurityException.class, () -> new DoublerProxy(stub, "test.IOther").twice(1));
    }
}
