/*
 * Receives the list from LanguageHelper.checkSelectedLanguages for TranslatorFragment and, when it
 * is non-empty, opens LanguageHelper.showDownloadDialog with two actions. The first action reloads
 * the supported languages into a SourcePickCallback and the second into a TargetPickCallback, so
 * the user can pick again from the dialog.
 */
package app.home;

import app.translate.engine.LanguageHelper;
import app.translate.model.FullScreenCallback;
import app.translate.model.Language;

import java.util.List;

public class LanguageListCallback implements LanguageHelper.LanguageCallback{
        public final TranslatorFragment fragment;

        public LanguageListCallback(TranslatorFragment fragment){
            super();
            this.fragment = fragment;
        }

        @Override
        public void onLoadError(int code) {
        }

        @Override
        public void onLanguagesLoaded(List<Language> languages) {
            // An empty list opens no dialog, and onLoadError ignores every error code.
            if (languages.size() > 0) {
                LanguageHelper.showDownloadDialog(languages, this.fragment.k(),
                        new FullScreenCallback() {
                            @Override
                            public void onAction() {
                                // Both pick callbacks end by calling checkSelectedLanguages with a
                                // new LanguageListCallback, so this dialog can reappear after each
                                // pick until the list comes back empty.
                                LanguageHelper.loadSupportedLanguages(LanguageListCallback.this.fragment.g(), new SourcePickCallback(LanguageListCallback.this.fragment));
                            }
                        }, new FullScreenCallback() {
                            @Override
                            public void onAction() {
                                LanguageHelper.loadSupportedLanguages(LanguageListCallback.this.fragment.g(), new TargetPickCallback(LanguageListCallback.this.fragment));
                            }
                        }, null);
            }
        }
}
