// Stand-in for OkHttpClient (obfuscated name m.d0): every instance hands on to one shared okhttp3.OkHttpClient.
package m;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class d0 {
    // One client (one connection pool, one dispatcher) for all instances; its callback threads
    // are daemon threads so a finished test or launcher JVM is not kept alive by idle workers.
    private static final OkHttpClient SHARED = new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), runnable -> {
                        Thread thread = new Thread(runnable, "OkHttp Dispatcher");
                        thread.setDaemon(true);
                        return thread;
                    })))
            .build();

    public d0() {
    }

    /** A new call for the request; nothing is sent until it is enqueued. */
    public f_2 b(f0 request) {
        return new m.n0.g.e_2(SHARED.newCall(request.a));
    }
}
