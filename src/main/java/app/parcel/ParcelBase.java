/*
 * Declares a read and write pair for each supported kind: boolean, byte array, CharSequence, int,
 * Parcelable and String. The base class holds only the three maps, which the constructor takes by
 * reference.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Keyed field stream over some storage. Subclasses write each field after writeField(key) and
 * find it again with skipToField(key). The three maps are shared with sub-streams.
 */
public abstract class ParcelBase {
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Class> classes;

    /**
     * The maps are stored as given, not copied, so every stream built with the same maps sees one
     * set of entries.
     */
    public ParcelBase(ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    /**
     * Field keys are ints, while the three maps are keyed by String.
     */
    public abstract void writeField(int key);

    public abstract void closeField();

    public abstract ParcelBase createSubStream();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean b);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence cs);

    public abstract void writeInt(int i);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String str);

    /**
     * Readers call this with the key that was given to writeField before the matching read.
     */
    public abstract boolean skipToField(int key);
}
