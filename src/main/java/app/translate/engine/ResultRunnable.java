/*
 * Carries a language list to a LanguageCallback as a Runnable so checkDownloaded can post the
 * delivery with runOnUiThread; a null callback makes run do nothing.
 */
package app.translate.engine;

import app.translate.model.Language;

import java.util.List;

public class ResultRunnable implements Runnable {
    private final LanguageHelper.LanguageCallback callback;

    private final List<Language> languages;

    public ResultRunnable(LanguageHelper.LanguageCallback callback, List<Language> languages) {
        this.callback = callback;
        this.languages = languages;
    }


    @Override
    public void run() {
        if (callback != null) {
            callback.onLanguagesLoaded(languages);
        }
    }
}
