// Stand-in for the Play Core OnFailureListener (obfuscated name b.d.b.f.a.i.b_2).
package b.d.b.f.a.i;

public interface b_2 {
    void b(Exception e);
}
