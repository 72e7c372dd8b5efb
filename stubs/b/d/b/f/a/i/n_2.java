// Stand-in for the Play Core TaskCompletionSource (obfuscated name b.d.b.f.a.i.n_2): a is its task,
// completed once by trySetResult or trySetException.
package b.d.b.f.a.i;

public class n_2<T> {
    public final r<T> a = new r<>();

    public n_2() {
    }

    public boolean trySetResult(T result) {
        return a.complete(result, null);
    }

    public boolean trySetException(Exception e) {
        return a.complete(null, e == null ? new Exception("Task failed") : e);
    }
}
