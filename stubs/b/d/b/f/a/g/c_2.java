// Stand-in for the Play Core review flow result receiver (obfuscated name b.d.b.f.a.g.c_2): any result
// from the review dialog completes the task (the flow has ended).
package b.d.b.f.a.g;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import b.d.b.f.a.i.n_2;

public final class c_2 extends ResultReceiver {
    private final n_2<Void> completion;

    public c_2(Handler handler, n_2<Void> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.trySetResult(null);
    }
}
