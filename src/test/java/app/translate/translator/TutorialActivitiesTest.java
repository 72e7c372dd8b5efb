/*
 * Robolectric tests for two tutorial screens. They advance the main looper's virtual clock so
 * delayed steps run without real waiting. SmartTutoActivity's hand-and-switch animation must
 * cycle, freeze while paused and close on a touch. TutoActivity must play its bundled video in a
 * loop.
 */
package app.translate.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.AppTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

public class TutorialActivitiesTest extends AppTestBase {
    /**
     * Moves the paused main looper's clock forward by ms and runs every message that falls due in
     * that span.
     */
    static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void smartTutoAnimatesWhileShownStopsOnPauseAndClosesOnTouch() throws Exception {
        ActivityController<SmartTutoActivity> c = Robolectric.buildActivity(SmartTutoActivity.class).setup();
        SmartTutoActivity a = c.get();
        later(200);
        assertEquals(View.VISIBLE, a.handView.getVisibility());
        // These three waits follow one animation cycle in order: step 2 replaces step 1, then the
        // switch turns on, then step 1 returns with the switch off.
        waitFor(() -> a.step2View.getVisibility() == View.VISIBLE && a.step1View.getVisibility() == View.GONE);
        waitFor(() -> a.toggleSwitch.isChecked());
        waitFor(() -> a.step1View.getVisibility() == View.VISIBLE && !a.toggleSwitch.isChecked());
        c.pause();
        // Forty steps of 100 ms give 4 s of virtual time while paused. Step 2 must stay hidden
        // through all of them, so nothing advances the animation in that time.
        for (int i = 0; i < 40; i++) {
            later(100);
            assertEquals(View.GONE, a.step2View.getVisibility());
        }
        c.resume();
        // A single ACTION_DOWN at (10, 10) on the overlay must finish the activity; no ACTION_UP
        // is sent.
        a.findViewById(R.id.clickOverlay).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tutoLoopsTheAnimationVideo() {
        TutoActivity a = Robolectric.buildActivity(TutoActivity.class).setup().get();
        ShadowVideoView video = shadowOf(a.videoView);
        assertEquals("android.resource://" + a.getPackageName() + "/" + R.raw.animation, video.getVideoURIString());
        // A fresh MediaPlayer is passed to the prepared listener so the test can read the looping
        // flag the activity sets on it.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
