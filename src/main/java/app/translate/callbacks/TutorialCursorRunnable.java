/*
 * Runs the second tutorial step. The hand moves onto the toggle switch in step2View, and the
 * switch is then checked and labelled "on". 200 ms later the hand moves back under step1View, with
 * TutorialCompleteListener attached for the next stage. The run and the delayed move both return
 * early when tutorialVisible is false.
 */
package app.translate.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;

import app.translate.translator.SmartTutoActivity;

public class TutorialCursorRunnable implements Runnable{

    public final SmartTutoActivity activity;

    public TutorialCursorRunnable(SmartTutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.tutorialVisible) return;
        int[] locationOnScreen = new int[2];
        activity.step2View.getLocationOnScreen(locationOnScreen);
        // The target is right of step2View's left edge by the switch width and 50 px below its
        // top, and the hand reaches it in 800 ms after a 300 ms delay.
        activity.handView.animate().x(locationOnScreen[0]+activity.toggleSwitch.getWidth()).y(locationOnScreen[1]+50)
                .setDuration(800).setStartDelay(300).setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                activity.toggleSwitch.setChecked(true);
                                activity.toggleSwitch.setText("on");
                                new android.os.Handler(Looper.myLooper()).postDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!activity.tutorialVisible) return;


                                                // The return point is 70% across step1View and 20 px
                                                // below its bottom, counted from handLocation: with
                                                // handLocation (100, 400) and an 80 px high view 200
                                                // px wide, it is (240, 500).
                                                activity.handView.animate().x(activity.handLocation[0] + (int) (0.7f*activity.step1View.getWidth())).y(activity.handLocation[1] + activity.step1View.getHeight() + 20).setDuration(500).setStartDelay(500)
                                                        .setListener(new TutorialCompleteListener(activity)).start();
                                            }
                                        }, 200);
                            }
                        }).start();
    }
}
