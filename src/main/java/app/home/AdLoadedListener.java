/*
 * When c is called, it calls b() on the host's nativeAdHolder and then sets that holder INVISIBLE,
 * so the holder keeps its layout space but is not drawn.
 */
package app.home;

public class AdLoadedListener extends b.d.b.d.a.c_2 {
    public final HomeFragment host;

    public AdLoadedListener(HomeFragment fragment) {
        super();
        this.host = fragment;
    }

    @Override
    public void c(b.d.b.d.a.m_2 loadError) {
        host.nativeAdHolder.b();
        host.nativeAdHolder.setVisibility(android.view.View.INVISIBLE);
    }

}
