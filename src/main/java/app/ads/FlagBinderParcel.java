/*
 * A parcelable pair of a boolean and a binder, written as a headed record whose field ids 1 and 2
 * match the ones FlagParcelCreator reads back.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelBase;
import app.parcel.ParcelWriter;

public final class FlagBinderParcel extends ParcelBase {
    public static final Parcelable.Creator<FlagBinderParcel> CREATOR = new FlagParcelCreator();

    private final boolean flag;
    private final IBinder binder;

    FlagBinderParcel(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }

    public boolean getFlag() {
        return this.flag;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the position returned here to close the record after both fields are
        // written.
        int start = ParcelWriter.beginHeader(dest);
        ParcelWriter.writeBoolean(dest, 1, this.getFlag());
        ParcelWriter.writeBinder(dest, 2, this.binder, false);
        ParcelWriter.finishHeader(dest, start);
    }
}
