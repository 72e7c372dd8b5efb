/*
 * Turns the result of a consent information update into stored preferences. A known status is
 * saved at once as adsPerso and consentAsked. An UNKNOWN status either builds a consent form,
 * stores it on the activity and sends its events to ConsentFormCallback, or falls back to adsPerso
 * "1" without marking consent as asked.
 */
package app.translate.callbacks;

import android.util.Log;

import app.translate.engine.Prefs;
import app.translate.translator.MainActivity;
import app.translate.translator.R;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure only adsPerso is written, as "1"; consentAsked is left as it was.
     */
    @Override
    public void a(String errorDescription) {
        Log.e("consentForm", "onFailedToUpdateConsentInfo " + errorDescription);
        Prefs.savePref("adsPerso", "1", activity);
    }


    @Override
    public void b(ConsentStatus consentStatus) {
        Log.e("consentForm", "onConsentInfoUpdated " + consentStatus.name());
        switch (consentStatus) {
            case PERSONALIZED:
                Prefs.savePref("adsPerso", "1", activity);
                Prefs.savePref("consentAsked", "1", activity);
                break;
            case NON_PERSONALIZED:
                Prefs.savePref("consentAsked", "1", activity);
                Prefs.savePref("adsPerso", "0", activity);
                break;
            case UNKNOWN:
                if (ConsentInformation.e(activity).h().g()) {
                    URL privacyUrl;
                    try {
                        // A malformed privacy policy string is logged, and the builder then gets a
                        // null URL rather than the form being dropped.
                        privacyUrl = new URL(activity.getString(R.string.privacy_policy));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        privacyUrl = null;
                    }
                    // The new form is assigned to activity.consentForm before g() is called on it,
                    // because ConsentFormCallback reads that field when it logs the form as
                    // loaded.
                    ConsentForm.Builder builder = new ConsentForm.Builder(activity, privacyUrl);
                    builder.g(new ConsentFormCallback(activity));
                    builder.i();
                    builder.h();
                    (activity.consentForm = new ConsentForm(builder, null)).g();
                } else {
                    Prefs.savePref("adsPerso", "1", activity);
                }
                break;
        }
    }
}
