package app.translate.engine;

import android.util.Log;

import app.translate.model.FullScreenCallback;

/**
 * A failed language check still runs onAction, so translation goes ahead with
 * languageMatchesTarget left false.
 */
public class LangIdFailureListener implements b.d.b.d.n.f_2 {
    public final FullScreenCallback callback;
    public LangIdFailureListener(TranslatorManager translatorManager, FullScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(Exception e) {
        Log.i("tag1", "faild to identify language. " + e.getMessage());
        e.printStackTrace();
        callback.onAction();
    }
}
