// Stand-in for the AdMob ad manager factory (obfuscated name b.d.b.d.i.a.qq): d(ctx, remote) makes
// the ad manager (xr) for one ad unit through the client API.
package b.d.b.d.i.a;

import android.content.Context;

public final class qq {
    private final ar clientApi;
    private final Context context;
    private final bq adSize;
    private final String adUnitId;
    private final q50 adapterCreator;

    public qq(ar clientApi, Context context, bq adSize, String adUnitId, q50 adapterCreator) {
        this.clientApi = clientApi;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public xr d(Context ctx, boolean remote) {
        return clientApi.a(ctx != null ? ctx : context, adSize, adUnitId, adapterCreator);
    }
}
