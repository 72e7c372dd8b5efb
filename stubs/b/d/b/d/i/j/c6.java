// Stand-in for ML Kit's built language-id options log record (obfuscated name b.d.b.d.i.j.c6): holds a v5.
package b.d.b.d.i.j;

public class c6 {
    public final v5 a;

    public c6(v5 options) {
        this.a = options;
    }
}
