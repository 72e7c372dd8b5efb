// Stand-in for the Play Core app update module (obfuscated name b.d.b.f.a.a.h_2): holds the context and
// a() provides the one update manager (b_2).
package b.d.b.f.a.a;

import android.content.Context;

public final class h_2 {
    public final Context context;
    private b_2 manager;

    public h_2(Context context) {
        this.context = context;
    }

    public synchronized b_2 a() {
        if (manager == null) {
            manager = new b_2(context);
        }
        return manager;
    }
}
