// Stand-in for the Play Core OnCompleteListener (obfuscated name b.d.b.f.a.i.a).
package b.d.b.f.a.i;

public interface a<T> {
    void a(r<T> task);
}
