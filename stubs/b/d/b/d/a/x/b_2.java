// Stand-in for the AdMob InitializationStatus (obfuscated name b.d.b.d.a.x.b_2): no adapter is
// present, so it carries no per-adapter states.
package b.d.b.d.a.x;

public final class b_2 {
    public b_2() {
    }
}
