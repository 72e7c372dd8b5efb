// Stand-in for the Firebase components Provider (obfuscated name b.d.d.s.b_2): get() hands out the
// provided object.
package b.d.d.s;

public interface b_2<T> {
    T get();
}
