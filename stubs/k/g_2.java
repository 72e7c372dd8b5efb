// Stand-in for Kotlin's UNINITIALIZED_VALUE (obfuscated name k.g_2): the marker of a lazy value not yet computed.
package k;

public final class g_2 {
    public static final g_2 a = new g_2();
}
