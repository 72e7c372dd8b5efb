// Stand-in for the AdMob InterstitialAd (obfuscated name b.d.b.d.a.z.a): no ad network is present, so
// every load reports "no fill" (code 3) to its callback on the main thread.
// fillNext, failNextShow and dismiss() are test hooks: only tests call them, the app never does.
package b.d.b.d.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.d.b.d.a.l_2;
import b.d.b.d.a.m_2;

import java.util.Objects;

public final class a extends b.d.b.d.a.FullScreenAd {
    /** Test hook: the next load fills with an ad instead of failing; that load clears it. */
    public static boolean fillNext;
    /** Test hook: the next show of a filled ad fails (callback b) instead of showing; that show clears it. */
    public static boolean failNextShow;

    public final String adUnitId;

    private a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** load: answers the callback on the main thread, with "no fill" unless a test asked for an ad. */
    public static void a(Context context, String adUnitId, b.d.b.d.a.f_2 request, final b_2 loadCallback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        Objects.requireNonNull(loadCallback, "LoadCallback cannot be null.");
        final boolean fill;
        synchronized (a.class) {
            fill = fillNext;
            fillNext = false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (fill) {
            final a ad = new a(adUnitId);
            main.post(() -> loadCallback.b(ad));
        } else {
            final m_2 error = new m_2(3, "No fill.");
            main.post(() -> loadCallback.a(error));
        }
    }

    /** setFullScreenContentCallback */
    public void b(l_2 fullScreenCallback) {
        setCallback(fullScreenCallback);
    }

    /** show; a test's failNextShow makes it fail once. */
    public void d(Activity activity) {
        boolean fail;
        synchronized (a.class) {
            fail = failNextShow;
            failNextShow = false;
        }
        show(activity, fail);
    }
}
