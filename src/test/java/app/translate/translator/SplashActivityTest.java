/*
 * Launches SplashActivity under Robolectric, running each launch to idle, and checks what it does
 * on the way to MainActivity: the rate-us alarm, launch counting, the source-language default,
 * review prompts, ad consent, and the app-open and interstitial ads that can hold it back. Each
 * test sets static hooks on the ad, consent and update classes to pick a path, and every hook is
 * reset around each test. next advances main-looper time and reports which activity, if any, the
 * splash started.
 */
package app.translate.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import Utils.AppOpenManager;
import app.AppTestBase;
import app.translate.engine.Prefs;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class SplashActivityTest extends AppTestBase {
    /**
     * A one-element array so the lambdas below can count calls to dismissCallback.
     */
    private final int[] calls = new int[1];

    @Before
    @After
    public void resetHooks() {
        AppOpenManager.isShowingAd = false;
        b.d.b.d.a.u.a.fillNext = b.d.b.d.a.u.a.failNextShow = false;
        b.d.b.d.a.z.a.fillNext = b.d.b.d.a.z.a.failNextShow = false;
        ConsentForm.answer = ConsentStatus.UNKNOWN;
        ConsentInformation.failNextUpdate = null;
        b.d.b.e.a.a_4 = null;
        b.d.b.f.a.a.b_2.offerNext = false;
        Prefs.savePref("supportedLanguages", "{}", App.instance);
    }

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return splash;
    }

    /**
     * Advances the clock by afterMs before looking, so null means nothing was started within that
     * time.
     */
    private static String next(SplashActivity splash, long afterMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(afterMs));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String pref(String key) {
        return Prefs.getStringPref(key, App.instance);
    }

    /**
     * Returns adsPerso/consentAsked, with " form" appended when a consent form was created; for
     * example, "0/1 form" means adsPerso 0, consentAsked 1 and a form shown.
     */
    private static String consentAfterMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return pref("adsPerso") + "/" + pref("consentAsked") + (main.consentForm == null ? "" : " form");
    }

    @Test
    public void launchSchedulesRateUsCountsAndGoesToMainAfter300ms() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        assertNotNull(App.appOpenManager);
        Prefs.savePref("LanguagesSet", "1", App.instance);
        Prefs.savePref("source", "auto", App.instance);
        long now = System.currentTimeMillis();
        SplashActivity splash = launch();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The alarm must fall within a minute of one hour (3600000 ms) after launch.
        assertTrue(Math.abs(alarm.triggerAtTime - now - 3600000) < 60000);
        assertEquals("1", pref("notificationPosted1.0"));
        // With LanguagesSet saved, the auto source is replaced by en/English, and openes1 counts
        // this launch as 1.
        assertEquals("en/English/1", pref("source") + "/" + pref("source_name") + "/" + pref("openes1"));
        // Even after a back press, nothing starts within 299 ms, and MainActivity starts once one
        // more millisecond passes.
        splash.onBackPressed();
        assertNull(next(splash, 299));
        assertFalse(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next(splash, 1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void alarmOncePerVersionAndAutoKeptUntilLanguagesSet() {
        // A saved notificationPosted1.0 stops the alarm from being scheduled; without LanguagesSet
        // the source stays auto.
        Prefs.savePref("notificationPosted1.0", "1", App.instance);
        Prefs.savePref("source", "auto", App.instance);
        SplashActivity splash = launch();
        assertNull(shadowOf((AlarmManager) splash.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertEquals("auto", pref("source"));
    }

    @Test
    public void thirdAndSixthLaunchAskForReviewThenCheckUpdate() {
        for (int before = 1; before <= 6; before++) {
            // openes1 holds the count before this launch, so only launches 3 and 6 create a
            // reviewManager, and every launch still reaches MainActivity after 300 ms.
            Prefs.savePref("openes1", "" + (before - 1), App.instance);
            SplashActivity splash = launch();
            assertEquals("launch " + before, before == 3 || before == 6, splash.reviewManager != null);
            assertEquals(MainActivity.class.getName(), next(splash, 300));
        }
    }

    @Test
    public void consentFormAnswerIsSavedAndLaterComesFromTheUpdate() {
        // On the first launch the NON_PERSONALIZED answer saves adsPerso 0 and consentAsked 1 with
        // a form shown. On the second launch no form is shown and a PERSONALIZED answer changes
        // nothing.
        ConsentForm.answer = ConsentStatus.NON_PERSONALIZED;
        assertEquals("0/1 form", consentAfterMain());
        ConsentForm.answer = ConsentStatus.PERSONALIZED;
        assertEquals("0/1", consentAfterMain());
    }

    @Test
    public void consentPersonalizedUnknownAndFailedUpdate() {
        // With no answer, adsPerso is 1, consentAsked is empty and a form is shown; after a
        // PERSONALIZED answer consentAsked becomes 1.
        assertEquals("1/ form", consentAfterMain());
        ConsentForm.answer = ConsentStatus.PERSONALIZED;
        assertEquals("1/1 form", consentAfterMain());
        // Once consent was asked, an adsPerso of 0 is rewritten to 1 with no form, and this holds
        // even when the consent update fails.
        Prefs.savePref("adsPerso", "0", App.instance);
        assertEquals("1/1", consentAfterMain());
        Prefs.savePref("adsPerso", "0", App.instance);
        ConsentInformation.failNextUpdate = "offline";
        assertEquals("1/1", consentAfterMain());
    }

    @Test
    public void appOpenWithoutAdReleasesCallerOnceAndLoads() {
        AppOpenManager manager = App.appOpenManager;
        // With no ad loaded, two showAdIfReady calls run the dismiss callback once, clear it, and
        // leave a load callback set.
        manager.dismissCallback = () -> calls[0]++;
        manager.showAdIfReady();
        manager.showAdIfReady();
        assertEquals(1, calls[0]);
        assertNull(manager.dismissCallback);
        assertNotNull(manager.loadCallback);
    }

    @Test
    public void launchPrefetchesAppOpenAdShowsItAndGoesToMainWhenDismissed() {
        // With fillNext set, the launch shows the app-open ad and holds navigation for at least 5
        // s. Dismissing the ad clears it and sets a new load callback, and MainActivity follows
        // 300 ms later.
        b.d.b.d.a.u.a.fillNext = true;
        SplashActivity splash = launch();
        assertTrue(AppOpenManager.isShowingAd);
        b.d.b.d.a.u.a ad = App.appOpenManager.appOpenAd;
        Object firstLoad = App.appOpenManager.loadCallback;
        assertNull(next(splash, 5000));
        ad.dismiss();
        idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(App.appOpenManager.appOpenAd);
        assertNotSame(firstLoad, App.appOpenManager.loadCallback);
        assertEquals(MainActivity.class.getName(), next(splash, 300));
    }

    @Test
    public void failedAppOpenShowStillReleasesCaller() {
        AppOpenManager manager = App.appOpenManager;
        // A failed show must still run the dismiss callback exactly once, and a different ad is
        // loaded in its place.
        Robolectric.buildActivity(TutoActivity.class).setup();
        b.d.b.d.a.u.a.fillNext = b.d.b.d.a.u.a.failNextShow = true;
        manager.loadAd();
        idle();
        b.d.b.d.a.u.a failed = manager.appOpenAd;
        b.d.b.d.a.u.a.fillNext = true;
        manager.dismissCallback = () -> calls[0]++;
        manager.showAdIfReady();
        idle();
        assertEquals(1, calls[0]);
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(failed, manager.appOpenAd);
    }

    @Test
    public void updateFlowThatCannotStartStillGoesOnToMain() {
        // Even with offerNext set, MainActivity still starts 300 ms after launch.
        b.d.b.f.a.a.b_2.offerNext = true;
        assertEquals(MainActivity.class.getName(), next(launch(), 300));
    }

    @Test
    public void splashGoesOnWhenInterstitialIsDismissed() {
        // The interstitial holds the splash for at least 5 s, and MainActivity starts 300 ms after
        // it is dismissed.
        b.d.b.d.a.z.a.fillNext = true;
        SplashActivity splash = launch();
        assertNotNull(splash.interstitialAd);
        assertNull(next(splash, 5000));
        splash.interstitialAd.dismiss();
        idle();
        assertEquals(MainActivity.class.getName(), next(splash, 300));
    }

    @Test
    public void interstitialFailingToShowFallsBackToAppOpenAdAndWaitsForIt() {
        b.d.b.d.a.u.a.fillNext = true;
        // When the interstitial fails to show, the app-open ad is shown instead, and MainActivity
        // waits for that ad to be dismissed.
        b.d.b.d.a.z.a.fillNext = b.d.b.d.a.z.a.failNextShow = true;
        SplashActivity splash = launch();
        assertTrue(AppOpenManager.isShowingAd);
        assertNull(next(splash, 5000));
        App.appOpenManager.appOpenAd.dismiss();
        idle();
        assertEquals(MainActivity.class.getName(), next(splash, 300));
    }
}
