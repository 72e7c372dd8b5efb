package k;

import java.io.Serializable;

/**
 * Holds an already computed value. f_2 is serialized as this class.
 */
public final class a<T> implements c_2<T>, Serializable {

    public final T l;

    @Override
    public T getValue() {
        return l;
    }

    public a(T value) {
        this.l = value;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
