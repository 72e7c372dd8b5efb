/*
 * Logs each consent form event and, when the form reports a consent status, stores the ad
 * personalisation choice in Prefs.
 */
package app.translate.callbacks;

import android.util.Log;

import app.translate.engine.Prefs;
import app.translate.translator.MainActivity;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentFormCallback extends ConsentFormListener {

    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.e("consentForm", "onConsentFormClosed");
            switch (consentStatus) {
                case NON_PERSONALIZED:
                    Prefs.savePref("adsPerso", "0", activity);
                    Prefs.savePref("consentAsked", "1", activity);
                    break;
                case PERSONALIZED:
                    Prefs.savePref("adsPerso", "1", activity);
                    Prefs.savePref("consentAsked", "1", activity);
                    break;
                // UNKNOWN stores the same adsPerso value as PERSONALIZED but leaves consentAsked
                // unset, so consent is not recorded as asked.
                case UNKNOWN:
                    Prefs.savePref("adsPerso", "1", activity);
                    break;
            }
    }

    @Override
    public void b(String errorDescription) {
        Log.e("consentForm", "onConsentFormError "+errorDescription);
    }

    @Override
    public void c() {
        Log.e("consentForm", "onConsentFormLoaded");
        // Relies on activity.consentForm already being set; ConsentUpdateListener assigns it
        // before it calls g() on the form it builds.
        activity.consentForm.h();
    }

    @Override
    public void d() {
        Log.e("consentForm", "onConsentFormOpened");
    }
}
