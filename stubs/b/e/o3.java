// Stand-in for the OneSignal push SDK entry point (obfuscated name b.e.o3): g and f the log levels,
// z(ctx) init, O(appId) set the app id. Keeps what it is given; no push service is reached.
package b.e;

import android.content.Context;

public final class o3 {
    public static int g;
    public static int f;
    public static Context context;
    public static String appId;

    private o3() {
    }

    public static void z(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void O(String id) {
        appId = id;
    }
}
