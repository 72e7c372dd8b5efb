// Stand-in for the Play Core app update component (obfuscated name b.d.b.f.a.a.t): f provides the
// update manager (f.a()).
package b.d.b.f.a.a;

public final class t {
    public final h_2 f;

    public t(h_2 module) {
        this.f = module;
    }
}
