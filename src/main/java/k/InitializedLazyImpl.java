package k;

import java.io.Serializable;

/**
 * Holds an already computed value. SynchronizedLazyImpl is serialized as this class.
 */
public final class InitializedLazyImpl<T> implements kotlin.Lazy<T>, Serializable {

    public final T value;

    @Override
    public T getValue() {
        return value;
    }

    public InitializedLazyImpl(T value) {
        this.value = value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
