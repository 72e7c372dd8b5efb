/*
 * Robolectric tests of App.appOpenManager. Each test sets b.d.b.d.a.u.a.fillNext to true just
 * before the point where it expects an ad.
 */
package Utils;

import static org.junit.Assert.*;

import app.AppTestBase;
import app.translate.translator.App;
import app.translate.translator.MainActivity;
import app.translate.translator.TutoActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppOpenManagerTest extends AppTestBase {
    @After
    public void noFill() {
        // Both values are static and outlive a test, so they are reset to keep one test from
        // leaking into the next.
        b.d.b.d.a.u.a.fillNext = false;
        AppOpenManager.isShowingAd = false;
    }

    @Test
    public void comingBackToTheForegroundPrefetchesTheAppOpenAd() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertFalse(App.appOpenManager.isAdAvailable());
        b.d.b.d.a.u.a.fillNext = true;
        main.pause().stop();
        idle();
        // Still false after stopping, so only the return to start brings the ad.
        assertFalse(App.appOpenManager.isAdAvailable());
        main.start();
        idle();
        assertTrue(App.appOpenManager.isAdAvailable());
    }

    @Test
    public void theAdShowsOverTheFrontActivityWhenOneBehindItIsDestroyed() {
        // Set up first so it sits behind MainActivity; destroying it leaves MainActivity as the
        // only live activity.
        ActivityController<TutoActivity> behind = Robolectric.buildActivity(TutoActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        behind.pause().stop().destroy();
        b.d.b.d.a.u.a.fillNext = true;
        App.appOpenManager.loadAd();
        // Idling lets the load's result arrive before showAdIfReady checks for it.
        idle();
        App.appOpenManager.showAdIfReady();
        idle();
        assertTrue(AppOpenManager.isShowingAd);
    }
}
