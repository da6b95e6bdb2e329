/*
 * Decodes the three tagged fields written by InterfaceBinderParcel and passes the raw binders to
 * its constructor, which wraps the first one.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class InterfaceParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        boolean enabled = false;
        IBinder first = null;
        IBinder second = null;
        // The loop runs until the header's end position. Ids other than 1 to 3 are skipped, and
        // absent fields stay false or null, so an empty record yields a disabled parcel with no
        // binders.
        while (parcel.dataPosition() < end) {
            int head = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(head)) {
                case 1:
                    enabled = ParcelReader.readBoolean(parcel, head);
                    break;
                case 2:
                    first = ParcelReader.readBinder(parcel, head);
                    break;
                case 3:
                    second = ParcelReader.readBinder(parcel, head);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, head);
            }
        }
        ParcelReader.checkHeaderEnd(parcel, end);
        return new InterfaceBinderParcel(enabled, first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InterfaceBinderParcel[size];
    }
}
