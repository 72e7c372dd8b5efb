/*
 * Starts the hand animation again through SmartTutoActivity.animateHand, unless tutorialVisible
 * has become false, which ends the tutorial loop.
 */
package app.translate.callbacks;

import app.translate.translator.SmartTutoActivity;

public class TutorialFinishRunnable implements Runnable{

    public final SmartTutoActivity activity;

    public TutorialFinishRunnable(SmartTutoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.tutorialVisible) return;
        SmartTutoActivity.animateHand(activity);
    }
}
