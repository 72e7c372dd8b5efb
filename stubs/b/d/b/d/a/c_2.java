// Stand-in for the AdMob AdListener (obfuscated name b.d.b.d.a.c_2): c(error) the ad failed to load.
package b.d.b.d.a;

public abstract class c_2 {
    public c_2() {
    }

    public void c(m_2 loadError) {
    }
}
