// Stand-in for the AdMob NativeAd (obfuscated name b.d.b.d.a.b0.b_2) and its OnNativeAdLoadedListener
// (nested c_2). No native ad ever fills, so none is ever made.
package b.d.b.d.a.b0;

public final class b_2 {
    b_2() {
    }

    public interface c_2 {
        default void a(b_2 nativeAd) {
        }
    }
}
