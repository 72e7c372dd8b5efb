// Stand-in for the Firebase encoders' protobuf field annotation (obfuscated name b.d.b.d.i.i.j_2): an
// Annotation instance holding a field tag and its integer encoding; equal by both.
package b.d.b.d.i.i;

import java.lang.annotation.Annotation;

public final class j_2 implements Annotation {
    public final int tag;
    public final m_2 encoding;

    public j_2(int tag, m_2 encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return j_2.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j_2 && ((j_2) o).tag == tag && ((j_2) o).encoding == encoding;
    }

    @Override
    public int hashCode() {
        return 31 * tag + (encoding != null ? encoding.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "@j_2(tag=" + tag + ", encoding=" + encoding + ")";
    }
}
