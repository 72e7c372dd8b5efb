// Stand-in for the AppsFlyer SDK entry point (com.appsflyer.AppsFlyerLib): keeps what it is given and
// sends nothing anywhere.
package com.appsflyer;

import android.content.Context;

/**
 * Unlike the real SDK, start sends nothing and never calls the conversion listener; it only
 * records state.
 */
public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public String devKey;
    public AppsFlyerConversionListener conversionListener;
    public Context context;
    public boolean collectImei = true;
    public boolean collectAndroidId = true;
    public boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    public AppsFlyerLib init(String key, AppsFlyerConversionListener listener, Context ctx) {
        devKey = key;
        conversionListener = listener;
        context = ctx;
        return this;
    }

    public void start(Context ctx) {
        context = ctx;
        started = true;
    }
}
