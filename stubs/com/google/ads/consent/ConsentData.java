// Stand-in for the Consent SDK's stored consent data (com.google.ads.consent, returned by
// ConsentInformation.h()): the stored status and whether the request counts as in the EEA or unknown.
package com.google.ads.consent;

public final class ConsentData {
    public final ConsentStatus status;
    public final boolean inEeaOrUnknown;

    ConsentData(ConsentStatus status, boolean inEeaOrUnknown) {
        this.status = status;
        this.inEeaOrUnknown = inEeaOrUnknown;
    }

    /** isRequestLocationInEeaOrUnknown */
    public boolean g() {
        return inEeaOrUnknown;
    }
}
