// Stand-in for ML Kit's language-id log event builder (obfuscated name b.d.b.d.i.j.e5): c what identifies,
// d the options record.
package b.d.b.d.i.j;

public class e5 {
    public String c;
    public c6 d;
}
