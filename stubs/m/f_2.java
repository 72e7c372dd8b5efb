// Stand-in for OkHttp's Call (obfuscated name m.f_2): the call made by m.d0.b, implemented by m.n0.g.e_2.
package m;

public interface f_2 {
    /** Sends the request in the background; the callback runs on an OkHttp thread. */
    void p(g_2 callback);

    /** Cancels the call; a pending callback then gets b(call, IOException). */
    void cancel();
}
