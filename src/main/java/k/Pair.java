/*
 * Immutable, serializable pair of two values with value-based equality, a combined hash and
 * "(first, second)" text.
 */
package k;

import java.io.Serializable;

public final class Pair<A, B> implements Serializable {

    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            boolean result;
            if (other instanceof Pair) {
                Pair pair = (Pair) other;
                // areEqual compares null-safely: two nulls are equal, otherwise equals() decides.
                // The raw Pair cast means type arguments are not checked, so only the two values
                // matter.
                if (kotlin.jvm.internal.Intrinsics.areEqual(first, pair.first)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(second, pair.second)) {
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
        A first = this.first;
        int secondHash = 0;
        // A null part hashes as 0. The result is 31 * hash(first) + hash(second).
        int firstPart = (first != null ? first.hashCode() : 0) * 31;
        B second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }

        return firstPart + secondHash;
    }

    @Override
    public String toString() {
        // Null parts print as "null", so Pair(1, null) gives "(1, null)".
        return '(' + String.valueOf(first) + ", " + second + ')';
    }

}
