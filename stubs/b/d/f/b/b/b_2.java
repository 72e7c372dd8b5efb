// Stand-in for ML Kit's TranslateRemoteModel (obfuscated name b.d.f.b.b.b_2): the translation model of one
// language, equal to another by its code.
package b.d.f.b.b;

public class b_2 {
    public final String e;

    public b_2(String code) {
        this.e = code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && java.util.Objects.equals(e, ((b_2) o).e);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(e);
    }

    @Override
    public String toString() {
        return "TranslateModel(" + e + ")";
    }
}
