/*
 * Round-trips keyed fields through one Parcel. One ParcelStream writes fields 1, 2, 4 and 5, and a
 * second ParcelStream reads the same Parcel back, seeking keys in rising order; it expects false
 * for the absent keys 3 and 6, and a null byte array to read back as null.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Parcel;

import app.AppTestBase;

import org.junit.Test;

public class ParcelStreamTest extends AppTestBase {
    @Test
    public void fieldsReadBackByKeyAndMissingOnesAnswerFalse() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        out.writeField(1);
        out.writeString("first field");
        out.writeField(2);
        out.writeByteArray(null);
        out.writeField(4);
        out.writeByteArray(new byte[]{7, 8, 9});
        out.writeBoolean(true);
        out.writeField(5);
        out.writeCharSequence("five");
        out.closeField();
        // Rewinding to 0 lets the reader start at field 1 of the same Parcel.
        parcel.setDataPosition(0);

        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.skipToField(2));
        assertNull(in.readByteArray());
        assertFalse(in.skipToField(3));
        assertTrue(in.skipToField(4));
        assertArrayEquals(new byte[]{7, 8, 9}, in.readByteArray());
        assertTrue(in.readBoolean());
        assertTrue(in.skipToField(5));
        assertEquals("five", in.readCharSequence().toString());
        assertFalse(in.skipToField(6));
        parcel.recycle();
    }
}
