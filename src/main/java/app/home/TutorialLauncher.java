/*
 * When run, it passes an intent for SmartTutoActivity, built with host.k(), to host.B0.
 */
package app.home;

import android.content.Intent;

import app.translate.translator.SmartTutoActivity;

public class TutorialLauncher implements Runnable {
    public final HomeFragment host;

    public TutorialLauncher(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        host.B0(new Intent(host.k(), SmartTutoActivity.class));
    }
}
