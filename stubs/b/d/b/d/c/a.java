// Stand-in for the AdMob client utilities (obfuscated name b.d.b.d.c.a): j(obj, msg) non-null check,
// R2(msg, e) logs an error.
package b.d.b.d.c;

import android.util.Log;

public final class a {
    private a() {
    }

    public static <T> T j(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static void R2(String message, Throwable e) {
        Log.e("Ads", message, e);
    }
}
