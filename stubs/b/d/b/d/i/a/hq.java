// Stand-in for the AdMob app-open orientation holder (obfuscated name b.d.b.d.i.a.hq).
package b.d.b.d.i.a;

public final class hq {
    public final int orientation;

    public hq(int orientation) {
        this.orientation = orientation;
    }
}
