// Stand-in for the AdMob AdRequest (obfuscated name b.d.b.d.a.f_2) and its Builder (nested a).
package b.d.b.d.a;

public final class f_2 {
    public final a builder;

    public f_2(a builder) {
        this.builder = builder;
    }

    public static final class a {
        public a() {
        }
    }
}
