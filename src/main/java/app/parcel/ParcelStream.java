/*
 * Writes and reads keyed fields in an Android Parcel. Each field that writeField starts is laid
 * out as an int size, an int key and then its payload. closeField fills in the size once the
 * payload's end is known. On reading, skipToField walks these headers from readPosition towards
 * endPosition until it meets the wanted key. createSubStream opens a nested stream over the same
 * parcel that shares the read, write and class maps held by ParcelBase.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelStream extends ParcelBase {

    public final String prefix;
    public final int startPosition;
    public final int endPosition;
    public final Parcel parcel;
    /**
     * Maps each written key to the parcel position of its size slot; writing the same key again
     * overwrites the earlier position.
     */
    public final SparseIntArray fieldPositions = new SparseIntArray();
    //used to write the size at correct position
    public int currentWriteKey = -1;
    public int readPosition = 0;
    public int currentFieldKey = -1;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String prefix, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.prefix = prefix;
    }

    @Override
    public void writeField(int key) {
        closeField();
        currentWriteKey = key;
        fieldPositions.put(key, parcel.dataPosition());
        parcel.writeInt(0);//put a 0 to write size later
        parcel.writeInt(key);
    }

    @Override
    public void closeField() {
        if (currentWriteKey < 0) return;
        // Size counts the 8-byte header plus the payload: a field started at 100 that holds one
        // int ends at 112, so 12 is written into the slot at 100 and the position is put back to
        // 112.
        int start = fieldPositions.get(currentWriteKey);
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    @Override
    public ParcelBase createSubStream() {
        // The nested stream starts at the current write position. Once a field has been skipped
        // to, it ends at readPosition, which then marks the end of that field; before any skip it
        // takes over endPosition.
        return new ParcelStream(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                prefix +"  ", readMethods, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        // A negative length, which writeByteArray writes for null, gives back null.
        if(size<0) return null;
        byte[] bytes = new byte[size];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }



    //////////////       W R I T E       /////////////////



    @Override
    public void writeBoolean(boolean b) {
        parcel.writeInt(b ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence cs) {
        TextUtils.writeToParcel(cs, parcel, 0);
    }

    @Override
    public void writeInt(int i) {
        parcel.writeInt(i);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }



    @Override
    public boolean skipToField(int key){
        //see if we have the field
        int position = readPosition;
        while(position<endPosition){
            // Keys are compared as decimal strings, so fields are expected in that order: looking
            // for 10 while at key 9 returns false because "9" sorts after "10", while looking for
            // 9 at key 10 keeps scanning. The starting key -1 sorts before any non-negative key.
            if(currentFieldKey==key) return true;
            else if (String.valueOf(currentFieldKey).compareTo(String.valueOf(key))>0){
                return false;
            }
            // Each step reads the header at readPosition, which leaves the parcel at that field's
            // payload, then moves readPosition past the whole field by its stored size.
            parcel.setDataPosition(readPosition);
            int size = parcel.readInt();
            currentFieldKey = parcel.readInt();
            readPosition = position += size;
        }
        return currentFieldKey==key;
    }
}
