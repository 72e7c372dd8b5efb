// Stand-in for OkHttp's ResponseBody (field m.i0.r; obfuscated name unseen, here m.k0): hands on to okhttp3.ResponseBody.
package m;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class k0 {
    private final ResponseBody body;
    private String text;

    k0(ResponseBody responseBody) {
        body = responseBody;
    }

    /** The whole body as a string (read once, then kept, so it may be asked again). */
    public synchronized String h() throws IOException {
        if (text == null) {
            text = body == null ? "" : body.string();
        }
        return text;
    }
}
