// Stand-in for OkHttp's Request and Request.Builder (obfuscated names m.f0, m.f0.a): hand on to okhttp3.Request.
package m;

import okhttp3.Request;

public final class f0 {
    public final Request a;

    private f0(Request request) {
        a = request;
    }

    /** Request builder. */
    public static class a {
        private final Request.Builder builder = new Request.Builder();

        /** Sets the URL (http or https); throws IllegalArgumentException if it is not one. */
        public a f(String url) {
            builder.url(url);
            return this;
        }

        /** Makes it a POST with this body. */
        public a d(h0 body) {
            builder.post(body.a);
            return this;
        }

        public f0 a() {
            return new f0(builder.build());
        }
    }
}
