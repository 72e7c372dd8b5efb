// Stand-in for the Consent SDK ConsentForm (com.google.ads.consent) and its Builder: g() loads (at once,
// nothing to fetch), h() shows: opened, then closed with the answer, which is stored as the consent
// status. answer is a test hook: only tests set it (default UNKNOWN), the app never does.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    /** Test hook: the status the shown form answers with. */
    public static ConsentStatus answer = ConsentStatus.UNKNOWN;

    private final Context context;
    private final URL privacyUrl;
    private final ConsentFormListener listener;
    private boolean loaded;

    public ConsentForm(Builder builder, Object unused) {
        this.context = builder.context;
        this.privacyUrl = builder.privacyUrl;
        this.listener = builder.listener;
    }

    /** load: ready at once, unless there is no privacy policy URL to show. */
    public void g() {
        if (privacyUrl == null) {
            report(l -> l.b("No privacy policy URL was given."));
            return;
        }
        loaded = true;
        report(ConsentFormListener::c);
    }

    /** show: opened, then closed with the answer, which is stored first. */
    public void h() {
        if (!loaded) {
            report(l -> l.b("Consent form is not ready to be displayed."));
            return;
        }
        final ConsentStatus status = answer == null ? ConsentStatus.UNKNOWN : answer;
        ConsentInformation.e(context).storeStatus(status);
        report(ConsentFormListener::d);
        report(l -> l.a(status, Boolean.FALSE));
    }

    private void report(final java.util.function.Consumer<ConsentFormListener> call) {
        final ConsentFormListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> call.accept(target));
        }
    }

    public static class Builder {
        final Context context;
        final URL privacyUrl;
        ConsentFormListener listener;
        boolean personalizedOption;
        boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** withListener */
        public Builder g(ConsentFormListener formListener) {
            this.listener = formListener;
            return this;
        }

        /** withPersonalizedAdsOption */
        public Builder i() {
            this.personalizedOption = true;
            return this;
        }

        /** withNonPersonalizedAdsOption */
        public Builder h() {
            this.nonPersonalizedOption = true;
            return this;
        }
    }
}
