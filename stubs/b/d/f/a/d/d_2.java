// Stand-in for ML Kit's ExecutorSelector (obfuscated name b.d.f.a.d.d_2): a.get() is the shared background
// executor the ML Kit stand-ins run their work on.
package b.d.f.a.d;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
    private static final ExecutorService background = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "mlkit-background");
        thread.setDaemon(true);
        return thread;
    });

    public final b.d.d.s.b_2<Executor> a = () -> background;
}
