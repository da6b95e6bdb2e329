package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Utilities for writing data into parcels for use with {@link android.os.Parcelable}.
 */
public abstract class ParcelWriter {

  /**
   * Write a boolean into parcel.
   *
   * <p>The boolean is written as an int with a data size of 4.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value boolean value
   */
  public static void writeBoolean(Parcel parcel, int key, boolean value) {
    // Fixed-size field: one tag int carries both key and size, with no separate length int.
    writeTag(parcel, key, 4);
    parcel.writeInt(value ? 1 : 0);
  }

  /**
   * Write a Bundle into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value Bundle to write
   * @param writeIfNull if value is null and writeIfNull is false, nothing is written; if value is
   * null and writeIfNull is true, a tag with 0 length data is written.
   */
  public static void writeBundle(Parcel parcel, int key, Bundle value, boolean writeIfNull) {
    // With writeIfNull false the field is absent from the parcel. With true, a zero-size tag marks
    // it as present but null.
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);  // write dummy length, mark where length was written.
    parcel.writeBundle(value);
    writeLength(parcel, start);  // write out actual size into previous data length slot.
  }

  /**
   * Write a binder into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value IBinder to write as a strong binder
   * @param writeIfNull boolean: see parameter for writing Bundle.
   */
  public static void writeBinder(Parcel parcel, int key, IBinder value, boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key); // see docs for write Bundle.
    parcel.writeStrongBinder(value);
    writeLength(parcel, start);
  }

  /**
   * Write an integer into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value integer value
   */
  public static void writeInt(Parcel parcel, int key, int value) {
    writeTag(parcel, key, 4);
    parcel.writeInt(value);
  }

  /**
   * Write int array into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value integer array value
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeIntArray(Parcel parcel, int key, int[] value, boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    parcel.writeIntArray(value);
    writeLength(parcel, start);
  }

  /**
   * Write a long into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value long value
   */
  public static void writeLong(Parcel parcel, int key, long value) {
    writeTag(parcel, key, 8);
    parcel.writeLong(value);
  }

  /**
   * Write a parcelable object into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value parcelable value
   * @param flags flags passed to {@link Parcelable#writeToParcel}
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeParcelable(Parcel parcel, int key, Parcelable value, int flags,
      boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    value.writeToParcel(parcel, flags);
    writeLength(parcel, start);
  }

  /**
   * Write a string into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value String value
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeString(Parcel parcel, int key, String value, boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    parcel.writeString(value);
    writeLength(parcel, start);
  }

  /**
   * Write string list into parcel.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value list of strings
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeStringList(Parcel parcel, int key, List value, boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    parcel.writeStringList(value);
    writeLength(parcel, start);
  }

  /**
   * Write a array of parcelable objects into parcel. Each element is written length-prefixed.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value parcelable array to write (null elements allowed)
   * @param flags flags passed to {@link Parcelable#writeToParcel}
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeParcelableArray(Parcel parcel, int key, Parcelable[] value, int flags,
      boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    int length = value.length;
    // The element count comes first, then one length slot per element.
    parcel.writeInt(length);
    for (int i = 0; i < length; i++) {
      Parcelable element = value[i];
      if (element == null) {
        parcel.writeInt(0);  // null parcelable.
      } else {
        // A non-null element gets its byte length in the same slot where a null element gets 0.
        writeLengthPrefixed(parcel, value[i], flags);
      }
    }
    writeLength(parcel, start);
  }

  /**
   * Write a list of parcelable objects into parcel. Each element is written length-prefixed
   * with flags 0.
   * @param parcel destination Parcel
   * @param key integer field key
   * @param value parcelable list to write (null elements allowed)
   * @param writeIfNull boolean: see documentation for Bundle method.
   */
  public static void writeParcelableList(Parcel parcel, int key, List value, boolean writeIfNull) {
    if (value == null) {
      if (writeIfNull) {
        writeTag(parcel, key, 0);
      }
      return;
    }
    int start = writeHeader(parcel, key);
    int size = value.size();
    parcel.writeInt(size);
    for (int i = 0; i < size; i++) {
      // Every non-null element must be a Parcelable, or this cast throws ClassCastException. List
      // elements always use flags 0.
      Parcelable element = (Parcelable) value.get(i);
      if (element == null) {
        parcel.writeInt(0);  // null parcelable.
      } else {
        writeLengthPrefixed(parcel, element, 0);
      }
    }
    writeLength(parcel, start);
  }

  /**
   * Write the field header into parcel: the key with a 0xffff size marker, then a
   * placeholder for the length.
   * @param parcel destination Parcel
   * @param key integer field key
   * @return position of the start of the field data
   */
  private static int writeHeader(Parcel parcel, int key) {
    // The 0xffff upper half tells a reader that a length int follows. Only the low 16 bits of key
    // survive the OR.
    parcel.writeInt(key | 0xffff0000); // key with 0xffff marker: length follows in next int
    parcel.writeInt(0); // placeholder for length/size of entry.
    // The returned position points just past the placeholder, which is what writeLength expects.
    return parcel.dataPosition();
  }

  /**
   * Write the length of the field into the field size slot. Should be balanced with a
   * writeHeader call.
   * @param parcel destination Parcel
   * @param start start position of element data for length updating
   */
  private static void writeLength(Parcel parcel, int start) {
    // Example: key at 100, placeholder at 104, start 108, data ending at 140 writes 32 at 104. The
    // length excludes both header ints.
    int dataLen = parcel.dataPosition();   // dataLen is the end position of this write.
    parcel.setDataPosition(start - 4);  // -4 to get the length write location.
    parcel.writeInt(dataLen - start); // write data field length.
    // Restoring the end position lets writing continue after this field. Since each call keeps its
    // own start, nested headers can close in reverse order.
    parcel.setDataPosition(dataLen);        // reset position back to end of data.
  }

  /**
   * Write a length-prefixed parcelable within a data write.
   * @param parcel destination Parcel
   * @param value parcelable value
   * @param flags flags passed to {@link Parcelable#writeToParcel}
   */
  private static void writeLengthPrefixed(Parcel parcel, Parcelable value, int flags) {
    // The slot sits at beforeData, four bytes before start.
    int beforeData = parcel.dataPosition();
    // Placeholder int, overwritten below with the length of the data.
    parcel.writeInt(1);
    int start = parcel.dataPosition();  // data starts after the placeholder
    value.writeToParcel(parcel, flags); // write (arbitrary size) parcelable.
    int after = parcel.dataPosition();
    parcel.setDataPosition(beforeData); // back to the placeholder.
    parcel.writeInt(after - start);  // Write actual size into placeholder length integer.
    parcel.setDataPosition(after);   // back to end of this field.
  }

  /**
   * Write a header for an object, including both the key and a length placeholder.
   * Must be balanced with finishHeader.
   * @see #finishHeader(Parcel, int)
   * @param parcel destination Parcel
   * @return position of the start of the object data, to pass to finishHeader
   */
  public static int beginHeader(Parcel parcel) {
    // The object-level header always uses key 20293.
    return writeHeader(parcel, 20293);
  }

  /**
   * Finish writing the header. This should be balanced with a matching beginHeader call.
   * @param parcel destination Parcel
   * @param start value returned from beginHeader
   */
  public static void finishHeader(Parcel parcel, int start) {
    writeLength(parcel, start);
  }

  // Only for fixed-size fields: size is stored in the upper 16 bits.
  private static void writeTag(Parcel parcel, int field, int size) {
    // << binds before |, so this is field | (size << 16): key 3 with size 4 gives 0x00040003. The
    // key must fit in 16 bits and the size must stay below 0xffff, or the tag collides with the
    // header marker.
    parcel.writeInt(field | size << 16);
  }

}
