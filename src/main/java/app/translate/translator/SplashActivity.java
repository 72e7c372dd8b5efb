/*
 * Runs the launch screen and decides when to leave it for MainActivity. onCreate books a one-hour
 * reminder alarm once per app version, may replace an "auto" source language with English, starts
 * a language-list fetch when none is cached, and bumps a launch counter. On the third and sixth
 * launch it starts an in-app review request handled by SplashReviewListener and returns; on other
 * launches it calls checkForUpdate. A failed update lookup calls loadInterstitialAd, a failed
 * interstitial load calls showOpenApp, and showOpenApp reaches goToNextActivity either at once or
 * when the app-open ad is dismissed.
 */
package app.translate.translator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.translate.callbacks.SplashAdCallback;
import app.translate.callbacks.SplashReviewListener;
import app.translate.callbacks.UpdateResultListener;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;

import b.d.b.d.a.f_2;
import b.d.b.d.a.m_2;
import b.d.b.f.a.a.t;
import b.d.b.f.a.g.d_2;
import b.d.b.f.a.g.h_2;
import b.d.b.f.a.i.n_2;
import b.d.b.f.a.i.r;

import h.b.c.j_2;

import java.util.concurrent.Executor;

public class SplashActivity extends j_2 {
    public static final int DEFAULT_COUNT = 0;
    public static int state = DEFAULT_COUNT;

    public d_2 reviewManager;
    public b.d.b.d.a.z.a interstitialAd;

    /**
     * Takes the activity as an argument rather than using this, so code holding only a
     * SplashActivity reference can call it. When an app-open ad is ready, navigation waits until
     * that ad is dismissed; the dismiss callback is stored before showAdIfReady so it is already
     * in place when the ad closes.
     */
    public static void showOpenApp(final SplashActivity splashActivity) {
        Log.i("splashAds", "showOpenApp");
    if (App.appOpenManager.isAdAvailable()) {
        Log.i("splashAds", "appOpenManager AdAvailable");
            App.appOpenManager.dismissCallback = () -> splashActivity.goToNextActivity();
        App.appOpenManager.showAdIfReady();
        return;
    }
        Log.i("splashAds", "appOpenManager Ad not Available");
    splashActivity.goToNextActivity();
}

    /**
     * Requests an interstitial using the ad unit id from resources. The override a gets the load
     * error, clears the field and falls back to showOpenApp; the override b gets the loaded ad and
     * keeps it in interstitialAd.
     */
    public void loadInterstitialAd() {
        b.d.b.d.a.z.a.a(this, getString(R.string.admob_interstitial_id), new f_2(new f_2.a()),
                new AdOwner(this) {
                    @Override
                    public void a(m_2 loadAdError) {
                        Log.i("splashAds", loadAdError.b_4 + "  " + loadAdError.a);
                        SplashActivity.this.interstitialAd = null;
                        SplashActivity.showOpenApp(SplashActivity.this);
                    }

                    @Override
                    public void b(Object ad) {
                        SplashActivity.this.interstitialAd = (b.d.b.d.a.z.a) ad;
                        Log.i("splashAds", "onAdLoaded");
                        // Here this is the anonymous AdOwner, not the activity, so
                        // SplashAdCallback receives the AdOwner, whose activity field holds the
                        // splash.
                        SplashActivity.this.interstitialAd.b(new SplashAdCallback(this));
                        SplashActivity.this.interstitialAd.d(SplashActivity.this);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        com.facebook.common.a.f(this,
                new b.d.b.d.a.x.c_2() {
                    @Override
                    public void a(b.d.b.d.a.x.b_2 initializationStatus) {
                    }
                });
        // The key carries the version name, so the reminder is scheduled once for each app
        // version: the first launch of a version saves 1 under its key and sets a one-shot
        // RTC_WAKEUP broadcast to AlarmReceiver with type 1, due 3,600,000 ms (one hour) later.
        if (Prefs.getIntPref("notificationPosted" + getAppVersion(), this) != 1) {
            Prefs.savePrefWithLog("notificationPosted" + getAppVersion(), "1", this);
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.putExtra("type", 1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_ONE_SHOT);
            ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3600000,
                    pendingIntent);
        }
        if (Prefs.getIntPref("LanguagesSet", this) == 1) {
            if (Prefs.getStringPref("source", this).equals("auto") ||
                    Prefs.getStringPref("source", this) == "" || Prefs
                    .getStringPref("source", this) == null) {
                Prefs.savePrefWithLog("source", "en", this);
                Prefs.savePrefWithLog("source_name", "English", this);
            }
        }
        final String supportedLangs = Prefs.getStringPref("supportedLanguages", this);
        if (supportedLangs == null || supportedLangs.length() == 0)
            LanguageHelper.fetchSupportedLanguages(null, this, true);
        // Counts launches in openes1: a stored 2 becomes 3 and starts the review request. Only
        // counts 3 and 6 do so, and that path returns early, so checkForUpdate and the ad chain
        // are not started here on those launches.
        final int launchCount = Prefs.getIntPref("openes1", this) + 1;
        Prefs.savePref("openes1", launchCount + "", this);
        if (launchCount == 3 || launchCount == 6) {
            reviewManager = b.d.b.e.a.p(this);
            // request the in-app review flow and wait for its result
            h_2 reviewClient = b.d.b.e.a.p(this).a;
            h_2.a.a(Log.INFO, "requestInAppReview (%s)", new Object[]{reviewClient.c});
            n_2 taskSource = new n_2<>();
            reviewClient.b_4.b(new b.d.b.f.a.g.f_2(reviewClient, taskSource, taskSource));
            taskSource.a.c(new SplashReviewListener(this));
            return;
        }
        checkForUpdate();
    }

    /**
     * The update component is built once and kept in a static field, and the class lock makes
     * concurrent first calls share one instance. The application context is used when available,
     * the activity otherwise. Success goes to UpdateResultListener, completion only logs, and
     * failure moves on to loadInterstitialAd.
     */
    public void checkForUpdate() {
        t updateComponent;
        // create the shared app update component on first use
        synchronized (b.d.b.e.a.class) {
            if (b.d.b.e.a.a_4 == null) {
                Context applicationContext = getApplicationContext();
                b.d.b.f.a.a.h_2 updateModule = new b.d.b.f.a.a.h_2(applicationContext == null ? this
                        : applicationContext);
                b.d.b.e.a.g(updateModule, b.d.b.f.a.a.h_2.class);
                b.d.b.e.a.a_4 = new t(updateModule);
            }
            updateComponent = b.d.b.e.a.a_4;
        }
        b.d.b.f.a.a.b_2 appUpdateManager = updateComponent.f.a();
        r appUpdateInfoTask = appUpdateManager.a();
        UpdateResultListener successListener = new UpdateResultListener(this, appUpdateManager);
        Executor executor = b.d.b.f.a.i.e_2.a;
        appUpdateInfoTask
                .e(executor, successListener);
        appUpdateInfoTask.c(new b.d.b.f.a.i.a<b.d.b.f.a.a.a>() {
            @Override
            public void a(r<b.d.b.f.a.a.a> task) {
                Log.e("tag1", "update onComplete");

            }
        });
        appUpdateInfoTask.d(executor, new b.d.b.f.a.i.b_2() {
            @Override
            public void b(Exception e) {
                Log.e("tag1", "update onFailure " + e.getMessage());
                SplashActivity.this.loadInterstitialAd();
            }
        });
    }

    /**
     * The interstitial's load callback, holding the activity that the ad callbacks move on.
     */
    public abstract static class AdOwner extends b.d.b.d.a.z.b_2 {
        public final SplashActivity activity;

        public AdOwner(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Posts on the calling thread's Looper, so it must run on a thread that has one. After 300 ms
     * MainActivity starts and the splash finishes, leaving the back stack.
     */
    public final void goToNextActivity() {
        Log.i("splashAds", "nextActivity");
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        }, 300);
    }

    /**
     * Back is ignored, so the user cannot close the splash before the flow moves on.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns the installed versionName; if the package lookup fails, the string 123 is returned
     * instead and becomes part of the reminder key.
     */
    public String getAppVersion() {
        String versionName = "123";
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return versionName;
        }
    }
}
