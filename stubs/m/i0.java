// Stand-in for OkHttp's Response (obfuscated name m.i0): hands on to okhttp3.Response.
package m;

import okhttp3.Response;

public final class i0 {
    public final Response a;
    /** The body. */
    public final k0 r;

    public i0(Response response) {
        a = response;
        r = new k0(response.body());
    }

    /** True for a 2xx status. */
    public boolean f() {
        return a.isSuccessful();
    }
}
