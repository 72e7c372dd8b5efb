/*
 * Handles the splash screen's full-screen ad events and logs each one under splashAds: dismissal
 * moves on through goToNextActivity, a failure to show calls SplashActivity.showOpenApp, and
 * showing only logs.
 */
package app.translate.callbacks;

import android.util.Log;

import app.translate.translator.SplashActivity;
import app.translate.translator.SplashActivity.AdOwner;

public class SplashAdCallback extends b.d.b.d.a.l_2 {

    public final AdOwner owner;

    public SplashAdCallback(AdOwner owner) {
        this.owner = owner;
    }



    @Override
    public void a() {
        Log.i("splashAds", "onAdDismissedFullScreenContent");
        SplashActivity splashActivity = owner.activity;
        int state = SplashActivity.state;
        splashActivity.goToNextActivity();
    }



    @Override
    public void b(b.d.b.d.a.a adError) {
        Log.i("splashAds", "onAdFailedToShowFullScreenContent");
        SplashActivity.showOpenApp(owner.activity);
    }

    @Override
    public void c() {
        Log.i("splashAds", "onAdShowedFullScreenContent");
    }
}
