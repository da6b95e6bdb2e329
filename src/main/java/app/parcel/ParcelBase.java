package app.parcel;

import android.os.Parcelable;

/**
 * Base of the parcels written with ParcelWriter; they carry no file descriptors.
 */
public abstract class ParcelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
