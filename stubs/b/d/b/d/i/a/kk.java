// Stand-in for the AdMob app-open load listener bridge (obfuscated name b.d.b.d.i.a.kk): passes the
// ad manager's answer to the app's load callback (b.d.b.d.a.u.a.a_2).
package b.d.b.d.i.a;

import b.d.b.d.a.m_2;
import b.d.b.d.a.u.a;

public final class kk {
    private final a.a_2 callback;
    public final String adUnitId;

    public kk(a.a_2 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    void a(m_2 loadAdError) {
        if (callback != null) {
            callback.a(loadAdError);
        }
    }

    void b(a ad) {
        if (callback != null) {
            callback.b(ad);
        }
    }
}
