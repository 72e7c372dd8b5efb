/*
 * Receives the identified language of the text being translated, sets the manager's
 * languageMatchesTarget only when it equals targetLang, and always ends by calling onAction so
 * translation goes ahead.
 */
package app.translate.engine;

import android.util.Log;

import app.translate.model.FullScreenCallback;

public class LangIdSuccessListener implements b.d.b.d.n.g_2 {

    public final TranslatorManager manager;
    public final FullScreenCallback callback;

    @Override
    public void a(Object o) {
        String language = (String) o;
        // "und" marks text the identifier could not place; it is only logged, and the flag stays
        // false as translate left it.
        if(language.equals("und")) {
            Log.i("tag1", "Can't identify language.");
        }else{
            if(language.equals(manager.targetLang))
                manager.languageMatchesTarget = true;
        }
        callback.onAction();
    }
    public LangIdSuccessListener(TranslatorManager translatorManager, FullScreenCallback callback){
        manager = translatorManager;
        this.callback = callback;
    }
}
