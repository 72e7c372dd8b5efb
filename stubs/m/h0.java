// Stand-in for OkHttp's RequestBody (obfuscated name m.h0): hands on to okhttp3.RequestBody.
package m;

import okhttp3.RequestBody;

public final class h0 {
    public final RequestBody a;

    private h0(RequestBody body) {
        a = body;
    }

    /** A body holding the given text, encoded in the media type's charset (UTF-8 if it names none). */
    public static h0 c(c0 mediaType, String content) {
        return new h0(RequestBody.create(content, mediaType == null ? null : mediaType.a));
    }
}
