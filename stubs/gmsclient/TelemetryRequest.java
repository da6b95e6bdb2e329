// Stand-in for Play services' TelemetryData.
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

public final class TelemetryRequest implements Parcelable {
    public static final Creator<TelemetryRequest> CREATOR = new Creator<TelemetryRequest>() {
        @Override
        public TelemetryRequest createFromParcel(Parcel parcel) {
            return new TelemetryRequest(parcel.readInt());
        }

        @Override
        public TelemetryRequest[] newArray(int size) {
            return new TelemetryRequest[size];
        }
    };

    public final int version;

    public TelemetryRequest(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike TelemetryData, this parcels only the version, without its method invocation list.
        dest.writeInt(version);
    }
}
