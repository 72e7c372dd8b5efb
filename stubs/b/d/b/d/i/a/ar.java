// Stand-in for the AdMob client API (obfuscated name b.d.b.d.i.a.ar): makes the local ad manager
// (xr); there is no remote ad service.
package b.d.b.d.i.a;

import android.content.Context;

public final class ar {
    ar() {
    }

    xr a(Context context, bq adSize, String adUnitId, q50 adapterCreator) {
        return new xr(context, adSize, adUnitId);
    }
}
