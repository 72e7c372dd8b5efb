/*
 * Application object that sets up process-wide services each time the process starts. onCreate
 * stores the instance in a static field first, because AppOpenManager's load reads App.instance
 * for preferences. It then sets up attribution, messaging and ad consent, and creates the
 * AppOpenManager last. Other classes reach both objects through the static fields.
 */
package app.translate.translator;

import Utils.AppOpenManager;

import android.app.Application;
import android.content.Intent;

import app.translate.callbacks.NoOpInitListener;

import b.e.o3;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.ads.consent.ConsentInformation;

import java.util.Map;

public class App extends Application {

    public static App instance;
    public static AppOpenManager appOpenManager;



    @Override
    public void onCreate(){

        super.onCreate();
        instance = this;

        AppsFlyerConversionListener afCon = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
            }

            @Override
            public void onConversionDataFail(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        };



        // AppsFlyer is initialized and started twice: first with appflyer_id and the empty
        // conversion listener, then with appsflyer_key and no listener. IMEI and Android ID
        // collection is turned off both times.
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);
        AppsFlyerLib.getInstance().init(getString(R.string.appflyer_id),afCon, this);
        AppsFlyerLib.getInstance().start(this);



        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_key), null, this);
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(false);


        AppsFlyerLib.getInstance().start(this);



        o3.g = 7;
        o3.f = 1;
        o3.z(this);
        o3.O(getString(R.string.onesignal_id));

        com.facebook.common.a.f( this, NoOpInitListener.INSTANCE );




        ConsentInformation consentInformation = ConsentInformation.e(this);
        consentInformation.b("1CBEE5AFEAD821B60EB4BC8D1EBF42A4");










        // Constructing the manager registers its activity and lifecycle callbacks, so it must come
        // after super.onCreate and the instance assignment.
        appOpenManager = new AppOpenManager(this);

    }

    /**
     * The Intent has no extras and no explicit target, so any receiver registered for that action
     * string may get it.
     */
    public void sendAction(String kind)
    {
        Intent intent = new Intent(kind);
        sendBroadcast(intent);
    }



}
