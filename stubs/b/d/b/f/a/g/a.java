// Stand-in for the Play Core ReviewInfo (obfuscated name b.d.b.f.a.g.a): a() the review flow's
// PendingIntent. The store offers no review, so none is ever made.
package b.d.b.f.a.g;

import android.app.PendingIntent;

public final class a {
    private final PendingIntent pendingIntent;

    a(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent a() {
        return pendingIntent;
    }
}
