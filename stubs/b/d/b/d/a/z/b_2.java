// Stand-in for the AdMob InterstitialAdLoadCallback (obfuscated name b.d.b.d.a.z.b_2): a(error) the
// load failed, b(ad) an interstitial (b.d.b.d.a.z.a) loaded.
package b.d.b.d.a.z;

import b.d.b.d.a.m_2;

public abstract class b_2 {
    public b_2() {
    }

    public void a(m_2 loadAdError) {
    }

    public void b(Object ad) {
    }
}
