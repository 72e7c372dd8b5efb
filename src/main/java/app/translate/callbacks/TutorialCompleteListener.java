/*
 * Closes one pass of the tutorial hand animation by posting TutorialFinishRunnable one second
 * after the animation ends, on the current thread's looper.
 */
package app.translate.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import app.translate.translator.SmartTutoActivity;

public class TutorialCompleteListener extends AnimatorListenerAdapter {
    public final SmartTutoActivity activity;

    public TutorialCompleteListener(SmartTutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Once tutorialVisible is false nothing is posted, and the animation chain stops here.
        if (!activity.tutorialVisible) return;
        new Handler(Looper.myLooper()).postDelayed(new TutorialFinishRunnable(activity), 1000);
    }
}
