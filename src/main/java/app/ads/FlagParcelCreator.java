/*
 * Rebuilds a FlagBinderParcel by reading tagged fields up to the record's end position, so the
 * order of the fields does not matter.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class FlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean flag = false;
        IBinder binder = null;
        // Fields are read by id until the end position. Unknown ids are skipped, and a field that
        // is absent keeps its default of false or null.
        while (parcel.dataPosition() < end) {
            int head = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(head)) {
                case 1:
                    flag = ParcelReader.readBoolean(parcel, head);
                    break;
                case 2:
                    binder = ParcelReader.readBinder(parcel, head);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, head);
            }
        }
        ParcelReader.checkHeaderEnd(parcel, end);
        return new FlagBinderParcel(flag, binder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlagBinderParcel[size];
    }
}
