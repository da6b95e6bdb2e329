/*
 * A parcelable that carries a flag and two binders, with the first binder held as a
 * RemoteInterface wrapper. Writing turns it back into a raw binder, so the parcel layout, ids 1 to
 * 3, matches what InterfaceParcelCreator reads.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelBase;
import app.parcel.ParcelWriter;
import app.service.RemoteInterface;
import app.service.RemoteInterfaceFactory;

public final class InterfaceBinderParcel extends ParcelBase {
    public static final Parcelable.Creator<InterfaceBinderParcel> CREATOR =
        new InterfaceParcelCreator();

    private final boolean enabled;
    private final RemoteInterface connection;
    private final IBinder secondBinder;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, this.enabled);
        // A null connection is written as a null binder, which mirrors the constructor: it wraps
        // only binders that are not null.
        IBinder firstBinder = this.connection == null ? null : this.connection.asBinder();
        ParcelWriter.writeBinder(dest, 2, firstBinder, false);
        ParcelWriter.writeBinder(dest, 3, secondBinder, false);
        ParcelWriter.finishHeader(dest, start);
    }

    InterfaceBinderParcel(boolean enabled, IBinder binder, IBinder secondBinder) {
        this.enabled = enabled;
        this.connection = binder != null ? RemoteInterfaceFactory.fromBinder(binder) : null;
        this.secondBinder = secondBinder;
    }
}
