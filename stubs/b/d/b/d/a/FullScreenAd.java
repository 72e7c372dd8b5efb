// Shared part of the AdMob full-screen ad stand-ins (interstitial b.d.b.d.a.z.a, app-open b.d.b.d.a.u.a):
// showing reports to the full-screen callback on the main thread. dismiss() is a test hook: only tests call it.
package b.d.b.d.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private l_2 callback;
    private boolean shown;
    private boolean dismissed;

    /** setFullScreenContentCallback */
    protected void setCallback(l_2 fullScreenCallback) {
        this.callback = fullScreenCallback;
    }

    /** show: reports shown (c), or failed to show (b) when there is no activity, it was shown already, or a test asked. */
    protected void show(Activity activity, boolean failRequested) {
        final a error;
        if (activity == null) {
            error = new a(0, "The activity to show over is null.");
        } else if (shown) {
            error = new a(1, "The ad has already been shown.");
        } else if (failRequested) {
            error = new a(0, "The ad failed to show.");
        } else {
            error = null;
            shown = true;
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
}
