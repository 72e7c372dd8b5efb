package k;

import java.io.Serializable;

/**
 * Immutable pair. Equality and hash combine both fields in order.
 */
public final class e_2<A, B> implements Serializable {

    public final A l;
    public final B m;

    public e_2(A first, B second) {
        this.l = first;
        this.m = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            boolean result;
            if (other instanceof e_2) {
                e_2 pair = (e_2) other;
                if (k.n.b.f_2.a(l, pair.l)) {
                    if (k.n.b.f_2.a(m, pair.m)) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
            return result;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        A first = l;
        int secondHash = 0;
        // A null part hashes as 0. The result is 31 * hash(l) + hash(m).
        int firstPart = (first != null ? first.hashCode() : 0) * 31;
        B second = m;
        if (second != null) {
            secondHash = second.hashCode();
        }

        return firstPart + secondHash;
    }

    @Override
    public String toString() {
        // Prints "(first, second)", with a null shown as "null".
        return '(' + String.valueOf(l) + ", " + m + ')';
    }

}
