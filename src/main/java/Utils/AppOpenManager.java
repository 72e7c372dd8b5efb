/*
 * Keeps at most one loaded app-open ad in appOpenAd and shows it over the current activity on
 * request. The constructor registers the manager for activity callbacks and as a lifecycle
 * observer. The activity callbacks keep currentActivity pointing at the last started or resumed
 * activity. The observer's ON_START event calls onStart and so loadAd. showAdIfReady displays the
 * held ad, or, when none is held or one is already showing, releases dismissCallback and starts a
 * new load. After a shown ad is dismissed or fails, the reference is dropped and loadAd runs
 * again, so load, show and reload repeat.
 */
package Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.translate.engine.Prefs;
import app.translate.model.FullScreenCallback;
import app.translate.translator.App;
import app.translate.translator.R;

import b.d.b.d.a.l_2;
import b.d.b.d.a.m_2;
import b.d.b.d.a.u.a;
import b.d.b.d.i.a.aq;
import b.d.b.d.i.a.ar;
import b.d.b.d.i.a.bq;
import b.d.b.d.i.a.cr;
import b.d.b.d.i.a.hq;
import b.d.b.d.i.a.kk;
import b.d.b.d.i.a.nt;
import b.d.b.d.i.a.ot;
import b.d.b.d.i.a.q50;
import b.d.b.d.i.a.qq;
import b.d.b.d.i.a.xr;

import com.google.ads.mediation.admob.AdMobAdapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import h.q.r;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every AppOpenManager shares it. The content callback's c() sets it true and a()
     * sets it false, and while it is true showAdIfReady refuses to show.
     */
    public static boolean isShowingAd;

    /**
     * One-shot hook for the caller waiting on the ad. Every path that runs it also sets it to
     * null, so it fires at most once per assignment, whether or not the ad was shown.
     */
    public FullScreenCallback dismissCallback;

    /**
     * Registration happens here, so creating the manager is enough to start activity tracking and
     * the ON_START loads; App creates one at the end of its onCreate.
     */
    public AppOpenManager(App app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        r.l.r.addObserver(this);

    }

    public final App app;
    public Activity currentActivity;
    /**
     * Null means no ad is held. isAdAvailable checks only this reference, which the load callback
     * sets and which is cleared after a dismissal or a failed show.
     */
    public a appOpenAd = null;

    /**
     * Replaced on each loadAd call that gets past the early return, and handed to kk for that
     * request.
     */
    public a.a_2 loadCallback;

    /**
     * Returns at once while an ad is held, so repeated ON_START and reload calls never replace a
     * loaded ad.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        // b stores the delivered object as the held ad. a only logs the two fields of the m_2
        // error and leaves appOpenAd null, so the next onStart or showAdIfReady tries again.
        loadCallback =
                new a.a_2() {
                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a) ad;
                    }

                    @Override
                    public void a(m_2 loadAdError) {
                        Log.e("tag1", "open app ads faild to load " + loadAdError.a + "   " + loadAdError.b_4);
                    }
                };

        Bundle extras = new Bundle();
        // The integer preference is sent as its decimal string under npa, so a stored 1 becomes
        // "1". App.instance must already be set, and App.onCreate sets it before creating this
        // manager.
        int adsPerso = Prefs.getIntPref("adsPerso", App.instance);
        extras.putString("npa", "" + adsPerso);
        nt requestBuilder = new nt();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // The extras bundle is stored under AdMobAdapter's class name, so it is keyed to that
        // adapter.
        requestBuilder.b.putBundle(AdMobAdapter.class.getName(), extras);
        if (extras.getBoolean("_emulatorLiveAds")) {
            requestBuilder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        ot request = new ot(requestBuilder);

        Application application = this.app;
        String adUnitId = application.getString(R.string.admob_app_open_ads);
        a.a_2 callback = this.loadCallback;
        b.d.b.d.c.a.j(application, "Context cannot be null.");
        b.d.b.d.c.a.j(adUnitId, "adUnitId cannot be null.");
        q50 adapterCreator = new q50();
        aq requestConverter = aq.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            bq adSize = bq.g0();
            ar clientApi = cr.a.c;
            // When this returns null, no request is sent and neither callback runs, so appOpenAd
            // stays null until a later load.
            xr adManager = new qq(clientApi, application, adSize, adUnitId, adapterCreator).d(application, false);
            hq orientation = new hq(1);
            if (adManager != null) {
                adManager.q1(orientation);
                // The callback and unit id are set on adManager before g0 receives the converted
                // request.
                adManager.S1(new kk(callback, adUnitId));
                adManager.g0(requestConverter.a(application, request));
            }
        } catch (RemoteException remoteException) {
            // A RemoteException is logged and swallowed, leaving the manager without an ad until
            // the next load.
            b.d.b.d.c.a.R2("#007 Could not call remote method.", remoteException);
        }
    }


    public boolean isAdAvailable()
    {
        return appOpenAd != null;
    }

    /**
     * Reached through the generated lifecycle adapter on each ON_START; loading here lets an ad be
     * ready for the next showAdIfReady call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart()
    {
        Log.d("tag1", "onStart");
        loadAd();

    }

    public void showAdIfReady() {

        // When an ad is already on screen or none is held, the waiting caller is released at once
        // instead of being left waiting, and a load starts for next time.
        if (isShowingAd || !isAdAvailable())
        {

            if (this.dismissCallback != null) {
                this.dismissCallback.onAction();
                this.dismissCallback = null;

            }

            Log.d("tag1", "Can not show ad.");
            loadAd();
            return;
        }

        Log.d("tag1", "Will show ad.");

        // a() ends a display: it drops the ad reference, clears isShowingAd, starts a fresh load,
        // and then releases the caller.
        l_2 fullScreenContentCallback =
                new l_2() {
                    @Override
                    public void a() {
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                        if (dismissCallback != null) {
                            dismissCallback.onAction();
                            dismissCallback = null;

                        }
                    }

                    @Override
                    public void b(b.d.b.d.a.a adError) {
                        // A failed show drops the ad, starts the next load and releases the caller
                        // the same way as a dismissal.
                        appOpenAd = null;
                        loadAd();
                        if (dismissCallback != null) {
                            dismissCallback.onAction();
                            dismissCallback = null;

                        }
                    }

                    @Override
                    public void c() {
                        isShowingAd = true;
                    }
                };
        // The callback goes to the ad first and currentActivity second. currentActivity is the
        // last activity started or resumed that has not since been destroyed, and it is null when
        // none is alive.
        appOpenAd.a(fullScreenContentCallback);
        appOpenAd.b(currentActivity);
    }






    @Override
    public void onActivityCreated(Activity activity, Bundle bundle)
    {

    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Both started and resumed update the reference, so it follows whichever activity came to
        // the front last.
        currentActivity = activity;

    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity)
    {

    }

    @Override
    public void onActivityStopped(Activity activity)
    {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {

    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {

        // Only the current activity is forgotten; one destroyed behind it leaves it in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
