// Stand-in for the Consent SDK ConsentInfoUpdateListener (com.google.ads.consent): a(error) the update
// failed, b(status) the stored consent status.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(String errorDescription);

    void b(ConsentStatus consentStatus);
}
