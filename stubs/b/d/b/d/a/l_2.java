// Stand-in for the AdMob FullScreenContentCallback (obfuscated name b.d.b.d.a.l_2): a() dismissed,
// b(error) failed to show, c() shown. Subclasses override what they need.
package b.d.b.d.a;

public abstract class l_2 {
    public l_2() {
    }

    public void a() {
    }

    public void b(a adError) {
    }

    public void c() {
    }
}
