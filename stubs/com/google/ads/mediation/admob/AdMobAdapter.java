// Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob.AdMobAdapter): only
// its class name is used, as the key of the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    public AdMobAdapter() {
    }
}
