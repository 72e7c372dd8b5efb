// Stand-in for the AdMob request converter (obfuscated name b.d.b.d.i.a.aq): checks the request and
// hands it on to the ad manager (xr.g0).
package b.d.b.d.i.a;

import android.content.Context;

import java.util.Objects;

public final class aq {
    public static final aq a = new aq();

    private aq() {
    }

    public ot a(Context context, ot request) {
        Objects.requireNonNull(context, "Context cannot be null.");
        return Objects.requireNonNull(request, "AdRequest cannot be null.");
    }
}
