// Stand-in for ML Kit's LanguageIdentificationOptions (obfuscated name b.d.f.b.a.a): the confidence a
// language needs to be reported; a_4 is the default (0.5).
package b.d.f.b.a;

public class a {
    public static final a a_4 = new a(0.5f);

    public final float confidenceThreshold;

    public a(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
    }
}
