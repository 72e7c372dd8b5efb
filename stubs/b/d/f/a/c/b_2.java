// Stand-in for ML Kit's DownloadConditions (obfuscated name b.d.f.a.c.b_2): the wifi/charging requirements
// of a model download. The stand-in download needs no network, so they are only kept.
package b.d.f.a.c;

public class b_2 {
    public final boolean requireWifi;
    public final boolean requireCharging;

    public b_2(boolean requireWifi, boolean requireCharging) {
        this.requireWifi = requireWifi;
        this.requireCharging = requireCharging;
    }
}
