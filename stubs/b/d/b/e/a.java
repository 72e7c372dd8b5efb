// Stand-in for a static helper class of the Google libraries (obfuscated name b.d.b.e.a): A(options)
// makes an on-device translator, p(ctx) the review manager, a_4 the app update component,
// g(obj, cls) a set-before-use check.
package b.d.b.e;

import android.content.Context;

import b.d.b.f.a.a.t;

public final class a {
    public static t a_4;

    private a() {
    }

    public static b.d.f.b.b.c_2 A(b.d.f.b.b.d_2 options) {
        return new b.d.f.b.b.c_2(options);
    }

    public static b.d.b.f.a.g.d_2 p(Context context) {
        return new b.d.b.f.a.g.d_2(context);
    }

    public static <T> void g(T obj, Class<T> cls) {
        if (obj == null) {
            throw new NullPointerException(cls.getCanonicalName() + " must be set");
        }
    }
}
