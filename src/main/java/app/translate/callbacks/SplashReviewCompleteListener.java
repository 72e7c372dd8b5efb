/*
 * Ignores the finished task's result and always goes on to the splash activity's update check.
 */
package app.translate.callbacks;

import app.translate.translator.SplashActivity;

public class SplashReviewCompleteListener implements b.d.b.f.a.i.a<Void>{

    public final SplashActivity activity;

    public SplashReviewCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.b.f.a.i.r<Void> task) {
        activity.checkForUpdate();
    }

}
