/*
 * Keeps a reference to the owning HomeFragment for the implemented listener interface.
 */
package app.home;

public class AdHostListener implements b.d.b.d.a.b0.b_2.c_2 {
    public final HomeFragment host;

    public AdHostListener(HomeFragment fragment) {
        this.host = fragment;
    }
}
