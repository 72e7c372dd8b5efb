// Stand-in for the Consent SDK ConsentFormListener (com.google.ads.consent): a(status, adFree) closed,
// b(error) error, c() loaded, d() opened. Subclasses override what they need.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public ConsentFormListener() {
    }

    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void b(String errorDescription) {
    }

    public void c() {
    }

    public void d() {
    }
}
