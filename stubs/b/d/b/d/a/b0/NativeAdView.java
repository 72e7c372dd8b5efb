// Stand-in for the AdMob NativeAdView (package b.d.b.d.a.b0): a FrameLayout that holds a native ad;
// b() destroys it (drops the ad and its child views).
package b.d.b.d.a.b0;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    b_2 ad;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** destroy: releases the held ad and removes what showed it. */
    public void b() {
        ad = null;
        removeAllViews();
    }
}
