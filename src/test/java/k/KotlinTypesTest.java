package k;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class KotlinTypesTest {
    @Test
    public void lazyComputesOnceAndSerializesAsItsValue() throws Exception {
        int[] calls = {0};
        f_2<String> lazy = new f_2<String>(() -> "value " + ++calls[0], null, 0);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.toString());
        assertEquals(1, calls[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(new f_2<String>(() -> "kept", null, 0));
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("kept", ((a<?>) read).getValue());
        assertThrows(NullPointerException.class, () -> new f_2<String>(null, null, 0));
    }

    @Test
    public void pairEqualityHashAndText() {
        assertEquals(new e_2<>("a", 1), new e_2<>("a", 1));
        assertNotEquals(new e_2<>("a", 1), new e_2<>("a", 2));
        assertNotEquals(new e_2<>("a", 1), new e_2<>(1, "a"));
        assertEquals(new e_2<>(null, null), new e_2<>(null, null));
        assertEquals(31 * "a".hashCode() + 1, new e_2<>("a", 1).hashCode());
        assertEquals(2, new e_2<>(null, 2).hashCode());
        assertEquals("(a, null)", new e_2<>("a", null).toString());
    }

    @Test
    public void versionOrderAndRange() {
        assertTrue(new b_2(1, 4, 32).compareTo(new b_2(1, 5, 0)) < 0);
        assertTrue(new b_2(2, 0, 0).compareTo(new b_2(1, 255, 255)) > 0);
        assertEquals(0, b_2.l.compareTo(new b_2(1, 4, 32)));
        assertEquals(b_2.l, new b_2(1, 4, 32));
        assertEquals("255.255.255", new b_2(255, 255, 255).toString());
        assertThrows(IllegalArgumentException.class, () -> new b_2(1, 256, 0));
        assertThrows(IllegalArgumentException.class, () -> new b_2(0, 0, -1));
    }
}
