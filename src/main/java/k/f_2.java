package k;

import java.io.Serializable;

/**
 * Lazy value computed at most once under a lock. Later reads use the volatile field without
 * locking.
 */
public final class f_2<T> implements c_2<T>, Serializable {

    public k.n.a.a<? extends T> l;
    public volatile Object m;

    public final Object n;

    @Override
    public T getValue() {
        Object current = this.m;
        // m equals g_2.a until the initializer has run. It is checked again inside the lock, so
        // only one thread computes it.
        if (current != g_2.a) {
            return (T) current;
        } else {
            synchronized (this.n) {
                Object value = this.m;
                if (value == g_2.a) {
                    k.n.a.a<? extends T> initializer = this.l;
                    k.n.b.f_2.b(initializer);
                    value = initializer.a();
                    this.m = value;
                    // Clears the initializer after its single run so it can be collected.
                    this.l = null;
                }

                return (T) value;
            }
        }
    }

    @Override
    public String toString() {
        // Reports state without triggering initialization.
        boolean initialized = this.m != g_2.a;
        String text;
        if (initialized) {
            text = String.valueOf(this.getValue());
        } else {
            text = "Lazy value not initialized yet.";
        }

        return text;
    }

    private Object writeReplace() {
        // Serializes the value as k.a, which forces initialization first.
        return new a<>(this.getValue());
    }


    public f_2(k.n.a.a initializer, Object lock, int flags) {
        k.n.b.f_2.d(initializer, "initializer");
        flags &= 2;

        this.l = initializer;
        this.m = g_2.a;
        this.n = lock == null ? this : lock;
    }
}
