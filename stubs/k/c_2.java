// Stand-in for Kotlin's Lazy interface (obfuscated name k.c_2): a value read through getValue().
package k;

public interface c_2<T> {
    T getValue();
}
