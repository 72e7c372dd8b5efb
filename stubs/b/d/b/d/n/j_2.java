// Stand-in for the Play services Task (obfuscated name b.d.b.d.n.j_2): completes once with a result or
// an exception; every listener, added before or after completion, runs exactly once on the main thread.
package b.d.b.d.n;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class j_2<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    /** Listener calls waiting for completion. */
    private final List<Runnable> waiting = new ArrayList<>();

    public static <T> j_2<T> forResult(T result) {
        j_2<T> task = new j_2<>();
        task.setResult(result);
        return task;
    }

    public static <T> j_2<T> forException(Exception e) {
        j_2<T> task = new j_2<>();
        task.setException(e);
        return task;
    }

    // Adds a success listener; returns this task.
    public j_2<T> f(g_2 listener) {
        return whenDone(() -> {
            if (exception == null) {
                listener.a(result);
            }
        });
    }

    // Adds a failure listener; returns this task.
    public j_2<T> d(f_2 listener) {
        return whenDone(() -> {
            if (exception != null) {
                listener.b(exception);
            }
        });
    }

    // Completes the task with a result; false when it had already completed.
    public boolean setResult(T value) {
        return complete(value, null);
    }

    // Completes the task with an exception; false when it had already completed.
    public boolean setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("exception");
        }
        return complete(null, e);
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    private j_2<T> whenDone(Runnable call) {
        synchronized (this) {
            if (!complete) {
                waiting.add(call);
                return this;
            }
        }
        new Handler(Looper.getMainLooper()).post(call);
        return this;
    }

    private boolean complete(T value, Exception e) {
        List<Runnable> toCall;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toCall = new ArrayList<>(waiting);
            waiting.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable call : toCall) {
            main.post(call);
        }
        return true;
    }
}
