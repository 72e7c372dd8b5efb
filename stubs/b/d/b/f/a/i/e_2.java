// Stand-in for the Play Core task executors (obfuscated name b.d.b.f.a.i.e_2): a runs on the main thread.
package b.d.b.f.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private e_2() {
    }
}
