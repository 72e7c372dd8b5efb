// Stand-in for OkHttp's RealCall (obfuscated name m.n0.g.e_2): the m.f_2 call, handing on to an okhttp3.Call.
package m.n0.g;

import java.io.IOException;

import m.f_2;
import m.g_2;
import m.i0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class e_2 implements f_2 {
    public final Call a;

    public e_2(Call call) {
        a = call;
    }

    @Override
    public void p(final g_2 callback) {
        a.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    callback.a(e_2.this, new i0(response));
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.b(e_2.this, e);
            }
        });
    }

    @Override
    public void cancel() {
        a.cancel();
    }
}
