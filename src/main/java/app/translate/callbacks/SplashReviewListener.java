/*
 * When task.h() is true, starts the in-app review through PlayCoreDialogWrapperActivity; otherwise
 * it goes straight to checkForUpdate. The review path also ends at checkForUpdate, because the
 * completion source's task gets a SplashReviewCompleteListener.
 */
package app.translate.callbacks;

import android.content.Intent;

import app.translate.translator.SplashActivity;

import b.d.b.f.a.g.c_2;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public class SplashReviewListener implements b.d.b.f.a.i.a<b.d.b.f.a.g.a> {
    public final SplashActivity activity;

    public SplashReviewListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.d.b.f.a.i.r<b.d.b.f.a.g.a> task) {
        if (task.h()) {
            b.d.b.f.a.g.a reviewInfo = task.g();
            b.d.b.f.a.g.d_2 reviewManager = activity.reviewManager;
            // launch the review flow through the Play Core dialog activity
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            b.d.b.f.a.i.n_2 completionSource = new b.d.b.f.a.i.n_2<>();
            // The completion source placed in this receiver is the same one whose task gets the
            // listener after the activity starts.
            intent.putExtra("result_receiver", new c_2(reviewManager.b, completionSource));
            activity.startActivity(intent);
            completionSource.a.c(new SplashReviewCompleteListener(activity));
        } else {
            activity.checkForUpdate();
        }
    }
}
