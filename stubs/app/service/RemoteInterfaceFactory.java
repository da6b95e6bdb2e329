// Stand-in for Play services' IObjectWrapper.Stub.asInterface.
package app.service;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteInterfaceFactory {
    private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    // A same-process wrapper comes back as itself; any other binder is wrapped.
    public static RemoteInterface fromBinder(IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof RemoteInterface ? (RemoteInterface) local : () -> binder;
    }
}
