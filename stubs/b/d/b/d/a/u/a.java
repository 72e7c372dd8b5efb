// Stand-in for the AdMob AppOpenAd (obfuscated name b.d.b.d.a.u.a) and its load callback (nested a_2).
// Loads go through b.d.b.d.i.a.xr, which answers "no fill" (code 3) on the main thread.
// fillNext, failNextShow and dismiss() are test hooks: only tests call them, the app never does.
package b.d.b.d.a.u;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import b.d.b.d.a.l_2;
import b.d.b.d.a.m_2;

public final class a {
    /** Test hook: the next load (b.d.b.d.i.a.xr.g0) fills with an ad instead of failing; that load clears it. */
    public static boolean fillNext;
    /** Test hook: the next show fails (callback b) instead of showing; that show clears it. */
    public static boolean failNextShow;

    public final String adUnitId;
    private l_2 callback;
    private boolean shown;
    private boolean dismissed;

    /** Made by the load path (b.d.b.d.i.a.xr) when a load fills. */
    public a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setFullScreenContentCallback */
    public void a(l_2 fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    /** show: reports shown (c), or failed to show (b) when there is no activity, it was shown already, or a test asked. */
    public void b(Activity activity) {
        final b.d.b.d.a.a error;
        synchronized (a.class) {
            if (activity == null) {
                error = new b.d.b.d.a.a(0, "The activity to show over is null.");
            } else if (shown) {
                error = new b.d.b.d.a.a(1, "The ad has already been shown.");
            } else if (failNextShow) {
                failNextShow = false;
                error = new b.d.b.d.a.a(0, "The ad failed to show.");
            } else {
                error = null;
                shown = true;
            }
        }
        final l_2 cb = callback;
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                cb.b(error);
            } else {
                cb.c();
            }
        });
    }

    /** Test hook: closes the shown ad as a user would, which reports dismissed (a) once. */
    public void dismiss() {
        if (!shown || dismissed) {
            return;
        }
        dismissed = true;
        final l_2 cb = callback;
        if (cb != null) {
            new Handler(Looper.getMainLooper()).post(cb::a);
        }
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
