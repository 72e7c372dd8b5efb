// Stand-in for the Consent SDK DebugGeography (com.google.ads.consent.DebugGeography): where to treat
// the request as coming from.
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
