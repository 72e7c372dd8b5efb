// Stand-in for the Play Core review service client (obfuscated name b.d.b.f.a.g.h_2): a its logger,
// c the package name, b_4 the service connection that runs requests (f_2). No app store is present.
package b.d.b.f.a.g;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

public final class h_2 {
    public static final Logger a = new Logger("ReviewService");

    public final Context context;
    public final String c;
    public final Connection b_4 = new Connection();

    public h_2(Context context) {
        this.context = context;
        this.c = context.getPackageName();
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        /** Logs the formatted message at the given android.util.Log priority. */
        public void a(int priority, String format, Object... args) {
            Log.println(priority, tag, String.format(Locale.US, format, args));
        }
    }

    /** There is no store service to bind to, so a request runs at once on the caller's thread. */
    public static final class Connection {
        Connection() {
        }

        public void b(Runnable request) {
            request.run();
        }
    }
}
