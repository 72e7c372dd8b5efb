/*
 * Plain JUnit checks of the runtime types in k. SynchronizedLazyImpl computes its value once and
 * reports it is not initialised until read, and it serializes as an InitializedLazyImpl. Pair
 * equality, hash and text are checked, along with KotlinVersion ordering, CURRENT and the 0 to 255
 * range of each part.
 */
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
        // The counter lives in an array so the lambda can raise it; a final count of 1 after two
        // reads shows only one computation.
        int[] calls = {0};
        SynchronizedLazyImpl<String> lazy = new SynchronizedLazyImpl<String>(() -> "value " + ++calls[0], null, 0);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.getValue());
        assertEquals("value 1", lazy.toString());
        assertEquals(1, calls[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // This lazy is never read before writing; the copy read back is an InitializedLazyImpl
        // that already holds "kept".
        new ObjectOutputStream(bytes).writeObject(new SynchronizedLazyImpl<String>(() -> "kept", null, 0));
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("kept", ((InitializedLazyImpl<?>) read).getValue());
        assertThrows(NullPointerException.class, () -> new SynchronizedLazyImpl<String>(null, null, 0));
    }

    @Test
    public void pairEqualityHashAndText() {
        assertEquals(new Pair<>("a", 1), new Pair<>("a", 1));
        assertNotEquals(new Pair<>("a", 1), new Pair<>("a", 2));
        assertNotEquals(new Pair<>("a", 1), new Pair<>(1, "a"));
        assertEquals(new Pair<>(null, null), new Pair<>(null, null));
        // The hash is 31 times the first hash plus the second, with null counting as 0. So
        // Pair(null, 2) gives 2, and Integer 1 adds 1.
        assertEquals(31 * "a".hashCode() + 1, new Pair<>("a", 1).hashCode());
        assertEquals(2, new Pair<>(null, 2).hashCode());
        assertEquals("(a, null)", new Pair<>("a", null).toString());
    }

    @Test
    public void versionOrderAndRange() {
        assertTrue(new KotlinVersion(1, 4, 32).compareTo(new KotlinVersion(1, 5, 0)) < 0);
        // Major is compared first, so 2.0.0 ranks above 1.255.255.
        assertTrue(new KotlinVersion(2, 0, 0).compareTo(new KotlinVersion(1, 255, 255)) > 0);
        assertEquals(0, KotlinVersion.CURRENT.compareTo(new KotlinVersion(1, 4, 32)));
        assertEquals(KotlinVersion.CURRENT, new KotlinVersion(1, 4, 32));
        assertEquals("255.255.255", new KotlinVersion(255, 255, 255).toString());
        // Each part must lie in 0 to 255, so 256 and -1 are rejected.
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(1, 256, 0));
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(0, 0, -1));
    }
}
