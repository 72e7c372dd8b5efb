// Stand-in for OkHttp's Callback (obfuscated name m.g_2): gets the outcome of an enqueued m.f_2.
package m;

import java.io.IOException;

public interface g_2 {
    /** An HTTP response arrived (any status). */
    void a(f_2 call, i0 response) throws IOException;

    /** The call failed: no connection, timeout or cancelled. */
    void b(f_2 call, IOException e);
}
