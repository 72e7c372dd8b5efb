// Stand-in for the Play Core ReviewManager (obfuscated name b.d.b.f.a.g.d_2): a its review service
// client, b the main-thread handler results come back on.
package b.d.b.f.a.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public final h_2 a;
    public final Handler b;

    public d_2(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.a = new h_2(app);
        this.b = new Handler(Looper.getMainLooper());
    }
}
