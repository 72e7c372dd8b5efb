// Stand-in for the AdMob AdLoader (obfuscated name b.d.b.d.a.d_2) for native ads: no ad network is
// present, so every load reports "no fill" (code 3) to the ad listener on the main thread.
package b.d.b.d.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.d.b.d.a.b0.b_2;

import java.util.Objects;

public final class d_2 {
    public final Context context;
    public final String adUnitId;
    public final b_2.c_2 nativeListener;
    public final c_2 adListener;

    public d_2(Context context, String adUnitId, b_2.c_2 nativeListener, c_2 adListener) {
        this.context = Objects.requireNonNull(context, "context cannot be null");
        this.adUnitId = adUnitId;
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** loadAd: nothing fills, so the ad listener hears "no fill". */
    public void a(f_2 request) {
        final c_2 listener = adListener;
        if (listener == null) {
            return;
        }
        final m_2 error = new m_2(3, "No fill.");
        new Handler(Looper.getMainLooper()).post(() -> listener.c(error));
    }
}
