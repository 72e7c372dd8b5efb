// Stand-in for the AdMob ad size internals (obfuscated name b.d.b.d.i.a.bq): g0() the size used for
// app-open ads.
package b.d.b.d.i.a;

public final class bq {
    private static final bq APP_OPEN = new bq("app_open");

    public final String name;

    private bq(String name) {
        this.name = name;
    }

    public static bq g0() {
        return APP_OPEN;
    }
}
