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
    private final List<g_2> successListeners = new ArrayList<>();
    private final List<f_2> failureListeners = new ArrayList<>();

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
        T value;
        synchronized (this) {
            if (!complete) {
                successListeners.add(listener);
                return this;
            }
            if (exception != null) {
                return this;
            }
            value = result;
        }
        post(() -> listener.a(value));
        return this;
    }

    // Adds a failure listener; returns this task.
    public j_2<T> d(f_2 listener) {
        Exception e;
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
            e = exception;
        }
        if (e != null) {
            post(() -> listener.b(e));
        }
        return this;
    }

    // Completes the task with a result; false when it had already completed.
    public boolean setResult(T value) {
        List<g_2> toCall;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            toCall = new ArrayList<>(successListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (g_2 listener : toCall) {
            post(() -> listener.a(value));
        }
        return true;
    }

    // Completes the task with an exception; false when it had already completed.
    public boolean setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("exception");
        }
        List<f_2> toCall;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
            toCall = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        for (f_2 listener : toCall) {
            post(() -> listener.b(e));
        }
        return true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
