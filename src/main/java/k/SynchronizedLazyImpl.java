/*
 * Computes a value once, on first use, even when several threads ask at the same time. getValue
 * runs the initializer under the lock, stores the result in _value and drops the initializer;
 * later calls read _value without locking. isInitialized and toString only read _value, so neither
 * triggers the computation.
 */
package k;

import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;

public final class SynchronizedLazyImpl<T> implements kotlin.Lazy<T>, Serializable {

    public kotlin.jvm.functions.Function0<? extends T> initializer;
    /**
     * Volatile, so a value written inside the lock is visible to readers that take the unlocked
     * path.
     */
    public volatile Object _value;

    public final Object lock;

    @Override
    public T getValue() {
        Object current = this._value;
        // _value equals UNINITIALIZED_VALUE until the initializer has run. It is checked again
        // inside the lock, so only one thread computes it.
        if (current != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        } else {
            synchronized (this.lock) {
                Object value = this._value;
                // Another thread may have stored the value while this one waited for the lock;
                // then its result is returned and the initializer does not run again.
                if (value == UNINITIALIZED_VALUE.INSTANCE) {
                    kotlin.jvm.functions.Function0<? extends T> initializer = this.initializer;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(initializer);
                    // If invoke throws, _value stays uninitialized and the initializer is kept, so
                    // the next call tries again.
                    value = initializer.invoke();
                    this._value = value;
                    this.initializer = null;
                }

                return (T) value;
            }
        }
    }

    @Override
    public boolean isInitialized() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        boolean initialized = this._value != UNINITIALIZED_VALUE.INSTANCE;
        String text;
        if (initialized) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }

    private Object writeReplace() {
        // Serializes the value as InitializedLazyImpl, which forces initialization first.
        return new InitializedLazyImpl<>(this.getValue());
    }


    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0 initializer, Object lock, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        flags &= 2;

        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        // A null lock makes the instance its own monitor.
        this.lock = lock == null ? this : lock;
    }
}
