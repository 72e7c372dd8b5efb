// Stand-in for the AdMob app-open ad manager (obfuscated name b.d.b.d.i.a.xr): q1 orientation, S1 load
// listener, g0 load. No ad network is present: a load answers "no fill" (code 3) on the main thread,
// unless a test set b.d.b.d.a.u.a.fillNext.
package b.d.b.d.i.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.d.b.d.a.m_2;
import b.d.b.d.a.u.a;

public final class xr {
    private final Context context;
    private final bq adSize;
    private final String adUnitId;
    private hq orientation;
    private kk listener;

    xr(Context context, bq adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    public void q1(hq orientation) {
        this.orientation = orientation;
    }

    public void S1(kk listener) {
        this.listener = listener;
    }

    public void g0(ot request) {
        final kk target = listener;
        if (target == null || request == null) {
            return;
        }
        final boolean fill;
        synchronized (a.class) {
            fill = a.fillNext;
            a.fillNext = false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (fill) {
            final a ad = new a(adUnitId);
            main.post(() -> target.b(ad));
        } else {
            final m_2 error = new m_2(3, "No fill.");
            main.post(() -> target.a(error));
        }
    }
}
