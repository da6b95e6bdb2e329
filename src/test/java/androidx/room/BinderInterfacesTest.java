/*
 * Robolectric tests of Stub classes for binder interfaces. asInterface must return a local stub
 * itself, null for null, and a proxy for a binder that has no local interface. Calls made through
 * a proxy are marshalled across transact into the real stub, which records its arguments in calls,
 * so one ordered list shows everything that arrived and in what order.
 */
package androidx.room;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.CustomRenderedAdLoadedListener;
import ads.CustomRenderedAdLoadedListenerStub;

@RunWith(RobolectricTestRunner.class)
public class BinderInterfacesTest {
    /**
     * Shared record of each argument the stubs receive, in arrival order; it is compared as a
     * whole at the end.
     */
    private final List<Object> calls = new ArrayList<>();

    // a binder of "another process": no local interface, its transactions reach the target
    private static IBinder remote(IBinder target) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding raw transactions makes the target stub unmarshal what the proxy
                // wrote, so both the proxy side and the stub side run.
                return target.transact(code, data, reply, flags);
            }
        };
    }

    private final IMultiInstanceInvalidationCallback.Stub callback = new IMultiInstanceInvalidationCallback.Stub() {
        @Override
        public void onInvalidation(String[] names) {
            calls.add(List.of(names));
        }
    };

    private final IMultiInstanceInvalidationService.Stub service = new IMultiInstanceInvalidationService.Stub() {
        @Override
        public void broadcastInvalidation(int id, String[] names) {
            calls.add(id);
            calls.add(List.of(names));
        }

        @Override
        public int registerCallback(IMultiInstanceInvalidationCallback cb, String name) {
            calls.add(cb);
            // Returns the name length so the reply parcel carries a value that can be checked:
            // "notes" gives 5.
            return name.length();
        }

        @Override
        public void unregisterCallback(IMultiInstanceInvalidationCallback cb, int id) {
            calls.add(cb);
            calls.add(id);
        }
    };

    @Test
    public void roomInvalidationCallsCrossTheBinder() throws RemoteException {
        // A binder that is itself the stub answers asInterface with itself, so no proxy is made.
        assertSame(service, IMultiInstanceInvalidationService.Stub.asInterface(service));
        assertSame(callback, IMultiInstanceInvalidationCallback.Stub.asInterface(callback));
        assertNull(IMultiInstanceInvalidationService.Stub.asInterface(null));

        IMultiInstanceInvalidationService proxy = IMultiInstanceInvalidationService.Stub.asInterface(remote(service));
        assertNotSame(service, proxy);
        assertEquals(5, proxy.registerCallback(callback, "notes"));
        // A null callback must cross the binder as null, so calls records null and then 7.
        proxy.unregisterCallback(null, 7);
        proxy.broadcastInvalidation(3, new String[] {"a", "b"});
        IMultiInstanceInvalidationCallback.Stub.asInterface(remote(callback)).onInvalidation(new String[] {"t"});
        // The callback crosses as its own binder. Because it is local, it comes back as the same
        // stub object, so the first entry equals callback.
        assertEquals(Arrays.asList(callback, null, 7, 3, List.of("a", "b"), List.of("t")), calls);
    }

    @Test
    public void customRenderedListenerAsInterface() {
        CustomRenderedAdLoadedListenerStub local = new CustomRenderedAdLoadedListenerStub() {
        };
        assertNull(CustomRenderedAdLoadedListenerStub.asInterface(null));
        assertSame(local, CustomRenderedAdLoadedListenerStub.asInterface(local));
        IBinder remote = remote(local);
        CustomRenderedAdLoadedListener proxy = CustomRenderedAdLoadedListenerStub.asInterface(remote);
        assertNotSame(local, proxy);
        // The proxy keeps the binder it wraps, so asBinder returns the forwarding binder rather
        // than the stub.
        assertSame(remote, proxy.asBinder());
    }
}
