// Stand-in for the AdMob MobileAds entry point (obfuscated name com.facebook.common.a): keeps what it
// is given and reports initialization done on the main thread; there is no ad network to start.
package com.facebook.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.d.b.d.a.x.b_2;
import b.d.b.d.a.x.c_2;

public final class a {
    public static Context context;
    public static c_2 listener;

    private a() {
    }

    /** initialize: stores the context and listener, then tells the listener it is done. */
    public static void f(Context ctx, c_2 completeListener) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        listener = completeListener;
        if (completeListener != null) {
            final b_2 status = new b_2();
            new Handler(Looper.getMainLooper()).post(() -> completeListener.a(status));
        }
    }
}
