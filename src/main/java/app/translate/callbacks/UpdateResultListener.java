/*
 * Receives the app update info as a plain Object and, from its status, has the splash activity
 * either start an update through updateManager or load its interstitial ad.
 */
package app.translate.callbacks;

import android.util.Log;

import app.translate.translator.SplashActivity;

import b.d.b.f.a.i.c_2;

public final class UpdateResultListener implements c_2 {
    public final SplashActivity activity;
    public final b.d.b.f.a.a.b_2 updateManager;

    @Override
    public final void a(Object object) {
        // The cast throws ClassCastException if the result is of another type.
        b.d.b.f.a.a.a appUpdateInfo = (b.d.b.f.a.a.a) object;
        Log.e("tag1", "update result is here");
        // Only UPDATE_AVAILABLE starts the update flow. Any other status, or a flow that cannot
        // start, goes on to the interstitial ad.
        if (appUpdateInfo.o() == b.d.b.f.a.a.b_2.UPDATE_AVAILABLE) {
            try {
                updateManager.b(appUpdateInfo, 1, activity, 2);
            } catch (android.content.IntentSender.SendIntentException e) {
                e.printStackTrace();
                activity.loadInterstitialAd();
            }
        } else {
            activity.loadInterstitialAd();
        }
    }

    /**
     * The same activity is passed into the update call and gets the interstitial fallback; both
     * fields are fixed at construction.
     */
    public UpdateResultListener(SplashActivity splashActivity, b.d.b.f.a.a.b_2 updateManager) {
        this.activity = splashActivity;
        this.updateManager = updateManager;
    }
}
