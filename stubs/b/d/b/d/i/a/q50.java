// Stand-in for the AdMob mediation adapter creator (obfuscated name b.d.b.d.i.a.q50): there are no
// adapters to create.
package b.d.b.d.i.a;

public final class q50 {
    public q50() {
    }
}
