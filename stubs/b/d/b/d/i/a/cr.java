// Stand-in for the AdMob client registry (obfuscated name b.d.b.d.i.a.cr): a the instance, c its
// client API (ar).
package b.d.b.d.i.a;

public final class cr {
    public static final cr a = new cr();

    public final ar c = new ar();

    private cr() {
    }
}
