// Stand-in for the AdMob AppOpenAd (obfuscated name b.d.b.d.a.u.a) and its load callback (nested a_2).
// Loads go through b.d.b.d.i.a.xr, which answers "no fill" (code 3) on the main thread.
// fillNext, failNextShow and dismiss() are test hooks: only tests call them, the app never does.
package b.d.b.d.a.u;

import android.app.Activity;

import b.d.b.d.a.l_2;
import b.d.b.d.a.m_2;

public final class a extends b.d.b.d.a.FullScreenAd {
    /** Test hook: the next load (b.d.b.d.i.a.xr.g0) fills with an ad instead of failing; that load clears it. */
    public static boolean fillNext;
    /** Test hook: the next show fails (callback b) instead of showing; that show clears it. */
    public static boolean failNextShow;

    public final String adUnitId;

    /** Made by the load path (b.d.b.d.i.a.xr) when a load fills. */
    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setFullScreenContentCallback */
    public void a(l_2 fullScreenCallback) {
        setCallback(fullScreenCallback);
    }

    /** show; a test's failNextShow makes it fail once. */
    public void b(Activity activity) {
        boolean fail;
        synchronized (a.class) {
            fail = failNextShow;
            failNextShow = false;
        }
        show(activity, fail);
    }

    /** AppOpenAdLoadCallback: b(ad) loaded, a(error) failed. */
    public abstract static class a_2 {
        public a_2() {
        }

        public void b(Object ad) {
        }

        public void a(m_2 loadAdError) {
        }
    }
}
