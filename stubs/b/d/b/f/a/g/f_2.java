// Stand-in for the Play Core in-app review request (obfuscated name b.d.b.f.a.g.f_2): no app store is
// present to offer a review, so running it fails its tasks.
package b.d.b.f.a.g;

import b.d.b.f.a.i.n_2;

public final class f_2 implements Runnable {
    private final h_2 client;
    private final n_2<?> request;
    private final n_2<?> result;

    public f_2(h_2 client, n_2<?> request, n_2<?> result) {
        this.client = client;
        this.result = result;
        this.request = request;
    }

    @Override
    public void run() {
        Exception e = new Exception("No app store is present: in-app review is not available for " + client.c);
        h_2.a.a(6, "requestInAppReview (%s): %s", client.c, e.getMessage());
        result.trySetException(e);
        request.trySetException(e);
    }
}
