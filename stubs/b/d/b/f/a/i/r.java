// Stand-in for the Play Core Task (obfuscated name b.d.b.f.a.i.r): h() succeeded, g() result,
// c(l) on complete (main thread), d(exec, l) on failure, e(exec, l) on success. Each listener runs once,
// on its executor, when the task completes (or at once through it if already complete).
package b.d.b.f.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class r<T> {
    private final Object lock = new Object();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    r() {
    }

    /** isSuccessful */
    public boolean h() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** getResult */
    public T g() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** The exception the task failed with, or null. */
    public Exception exception() {
        synchronized (lock) {
            return exception;
        }
    }

    /** addOnCompleteListener, on the main thread */
    public r<T> c(final a<T> listener) {
        return whenDone(e_2.a, () -> listener.a(this));
    }

    /** addOnFailureListener */
    public r<T> d(Executor executor, final b_2 listener) {
        return whenDone(executor, () -> {
            Exception e = exception();
            if (e != null) {
                listener.b(e);
            }
        });
    }

    /** addOnSuccessListener */
    public r<T> e(Executor executor, final c_2<? super T> listener) {
        return whenDone(executor, () -> {
            if (h()) {
                listener.a(g());
            }
        });
    }

    private r<T> whenDone(final Executor executor, final Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                waiting.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    boolean complete(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable dispatch : toRun) {
            dispatch.run();
        }
        return true;
    }
}
