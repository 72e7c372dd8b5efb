/*
 * Casts the received result to String and passes it to callback.onMessage as the translated text,
 * doing nothing when the callback is null.
 */
package app.translate.engine;

import app.translate.model.Callback;

public class TranslateSuccessListener implements b.d.b.d.n.g_2 {

    public final Callback callback;
    @Override
    public void a(Object o) {
        String translatedText = (String) o;
        if(callback != null)
            callback.onMessage(translatedText);
    }
    public TranslateSuccessListener(TranslatorManager translatorManager, Callback callback) {
        this.callback = callback;
    }
}
