// Stand-in for ML Kit's language-id options log record (obfuscated name b.d.b.d.i.j.v5): b the confidence
// threshold.
package b.d.b.d.i.j;

public class v5 {
    public Float b;
}
