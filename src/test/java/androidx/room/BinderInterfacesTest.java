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
    private final List<Object> calls = new ArrayList<>();

    // a binder of "another process": no local interface, its transactions reach the target
    private static IBinder remote(IBinder target) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return target.transact(code, data, reply, flags);
            }
        };
    }

    private final IMultiInstanceInvalidationCallback.a_2 callback = new IMultiInstanceInvalidationCallback.a_2() {
        @Override
        public void l1(String[] names) {
            calls.add(List.of(names));
        }
    };

    private final IMultiInstanceInvalidationService.a_2 service = new IMultiInstanceInvalidationService.a_2() {
        @Override
        public void V2(int id, String[] names) {
            calls.add(id);
            calls.add(List.of(names));
        }

        @Override
        public int T1(IMultiInstanceInvalidationCallback cb, String name) {
            calls.add(cb);
            return name.length();
        }

        @Override
        public void j3(IMultiInstanceInvalidationCallback cb, int id) {
            calls.add(cb);
            calls.add(id);
        }
    };

    @Test
    public void roomInvalidationCallsCrossTheBinder() throws RemoteException {
        assertSame(service, IMultiInstanceInvalidationService.a_2.C(service));
        assertSame(callback, IMultiInstanceInvalidationCallback.a_2.C(callback));
        assertNull(IMultiInstanceInvalidationService.a_2.C(null));

        IMultiInstanceInvalidationService proxy = IMultiInstanceInvalidationService.a_2.C(remote(service));
        assertNotSame(service, proxy);
        assertEquals(5, proxy.T1(callback, "notes"));
        proxy.j3(null, 7);
        proxy.V2(3, new String[] {"a", "b"});
        IMultiInstanceInvalidationCallback.a_2.C(remote(callback)).l1(new String[] {"t"});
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
        assertSame(remote, proxy.asBinder());
    }
}
