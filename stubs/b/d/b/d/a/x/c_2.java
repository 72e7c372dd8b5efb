// Stand-in for the AdMob OnInitializationCompleteListener (obfuscated name b.d.b.d.a.x.c_2).
package b.d.b.d.a.x;

public interface c_2 {
    void a(b_2 initializationStatus);
}
