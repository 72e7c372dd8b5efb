// Stand-in for OkHttp's MediaType (obfuscated name m.c0): hands on to okhttp3.MediaType.
package m;

import okhttp3.MediaType;

public final class c0 {
    public final MediaType a;

    private c0(MediaType mediaType) {
        a = mediaType;
    }

    /** Parses a media type such as "application/json; charset=utf-8"; throws if malformed. */
    public static c0 b(String value) {
        return new c0(MediaType.get(value));
    }
}
