/*
 * Registered in translate on the translation result; it logs the text with any exception, then
 * reports to the caller through onComplete, skipping a null callback, so a failure never reaches
 * onMessage.
 */
package app.translate.engine;

import android.util.Log;

import app.translate.model.Callback;

public class TranslateFailureListener implements b.d.b.d.n.f_2 {
    public final String text;
    public final Callback callback;
    public TranslateFailureListener(TranslatorManager translatorManager, String text, Callback callback) {
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void b(Exception e) {
        if(e!=null) {
            Log.e("tag2", "offline translator exception while translating " + text + "   " + e.getMessage());
            e.printStackTrace();
        }
        if(callback!=null)
            callback.onComplete();
    }
}
