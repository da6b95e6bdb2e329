/*
 * Robolectric tests of two parcelables written field by field through ParcelWriter and read
 * through ParcelReader inside an object header. Each value is written, read back through its
 * CREATOR, written again and then decoded field by field, so the round trip must keep every field
 * id and value. Fields the reader has no use for must be skipped. A missing object header, or a
 * length that ends inside a field, must be refused with BadParcelableException.
 */
package app.ads;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.parcel.ParcelReader;
import app.parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    /**
     * Rewinds to position 0 after writing, because createFromParcel and fields both read from the
     * current position.
     */
    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    // field id -> value, read the way the writer laid the fields out
    private static Map<Integer, Object> fields(Parcel parcel) {
        Map<Integer, Object> fields = new HashMap<>();
        // readHeader gives the position where the object ends, so the loop stops at that boundary
        // rather than at the end of the parcel.
        int end = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int head = ParcelReader.readFieldHeader(parcel);
            int id = ParcelReader.getFieldId(head);
            // Field 1 is the boolean in both parcel types and every other id here holds a binder,
            // so the read method is chosen by id.
            fields.put(id, id == 1 ? ParcelReader.readBoolean(parcel, head) : ParcelReader.readBinder(parcel, head));
        }
        // Checks the position the reads reached against the end the header gave.
        ParcelReader.checkHeaderEnd(parcel, end);
        return fields;
    }

    @Test
    public void parcelsComeBackEqualThroughTheirCreators() {
        IBinder binder = new Binder();
        IBinder second = new Binder();
        FlagBinderParcel flag = FlagBinderParcel.CREATOR.createFromParcel(written(new FlagBinderParcel(true, binder)));
        assertTrue(flag.getFlag());
        // Map equality also proves the flag parcel writes exactly fields 1 and 2 and no others.
        assertEquals(Map.of(1, true, 2, binder), fields(written(flag)));

        InterfaceBinderParcel copy = InterfaceBinderParcel.CREATOR.createFromParcel(
                written(new InterfaceBinderParcel(true, binder, second)));
        assertEquals(Map.of(1, true, 2, binder, 3, second), fields(written(copy)));
        // absent binders stay absent
        assertEquals(Map.of(1, false), fields(written(InterfaceBinderParcel.CREATOR.createFromParcel(
                written(new InterfaceBinderParcel(false, null, null))))));
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        // Fields 7 and 8, which FlagBinderParcel does not read, come before the boolean at id 1;
        // finishHeader then fills in the object length.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 7, 42);
        ParcelWriter.writeString(parcel, 8, "later version", false);
        ParcelWriter.writeBoolean(parcel, 1, true);
        ParcelWriter.finishHeader(parcel, start);
        parcel.setDataPosition(0);
        // The flag still reads true, so the reader passed over both unknown fields to reach field
        // 1.
        assertTrue(FlagBinderParcel.CREATOR.createFromParcel(parcel).getFlag());
    }

    @Test
    public void wrongHeaderOrEndIsRefused() {
        Parcel parcel = Parcel.obtain();
        // A field written with no object header in front of it is refused.
        ParcelWriter.writeBoolean(parcel, 1, true);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> FlagBinderParcel.CREATOR.createFromParcel(parcel));

        // an object header whose length ends inside its first field
        Parcel shortened = Parcel.obtain();
        // Builds the object header by hand so its length, the 4 in the next int, can be made
        // smaller than the field written after it.
        shortened.writeInt(20293 | 0xffff0000);
        shortened.writeInt(4);
        ParcelWriter.writeBoolean(shortened, 1, true);
        shortened.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> FlagBinderParcel.CREATOR.createFromParcel(shortened));
    }
}
