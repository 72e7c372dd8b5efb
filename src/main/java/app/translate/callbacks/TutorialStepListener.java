/*
 * Moves the tutorial from its first step to its second once an animation ends. After 250 ms, if
 * the tutorial is still visible, it clicks step1View and swaps it for step2View. It then schedules
 * TutorialCursorRunnable 500 ms later, which carries the chain on.
 */
package app.translate.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;
import android.view.View;

import app.translate.translator.SmartTutoActivity;

public class TutorialStepListener extends AnimatorListenerAdapter {

    public final SmartTutoActivity activity;

    public TutorialStepListener(SmartTutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new android.os.Handler(Looper.myLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.tutorialVisible) return;

                        activity.step1View.callOnClick();
                        activity.step1View.setVisibility(View.GONE);

                        activity.step2View.setVisibility(View.VISIBLE);
                        new android.os.Handler(Looper.myLooper()).postDelayed(new TutorialCursorRunnable(activity), 500);
                    }
                }, 250);
    }


}
