// Stand-in for the Play Core OnSuccessListener (obfuscated name b.d.b.f.a.i.c_2).
package b.d.b.f.a.i;

public interface c_2<T> {
    void a(T result);
}
