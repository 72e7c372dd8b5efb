/*
 * Fills the language picker for ConversationFragment's source side and applies the choice. The
 * saved "source" code is moved to index 1 and handed to the picker with no default when nothing is
 * stored. A pick saves "source" and "source_name", updates TextToSpeechHelper and sets sourceText
 * to the formatted name. It then reinitialises TranslatorManager. It differs from
 * SourcePickCallback in that it sets no button alpha and starts the language check only for a
 * language whose downloaded flag is false. Load errors are ignored.
 */
package app.home;

import android.widget.Toast;

import app.translate.adapter.LanguageAdapter;
import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.Language;

import java.util.List;

public class SourceRefreshCallback implements LanguageHelper.LanguageCallback{
        public final ConversationFragment fragment;

        public SourceRefreshCallback(ConversationFragment fragment){
            super();
            this.fragment = fragment;
        }

        @Override
        public void onLoadError(int code) {
        }


        @Override
        public void onLanguagesLoaded(List<Language> languages) {
            final String source = Prefs.getStringPref("source", fragment.g());


            for (int i = 0; i < languages.size(); i++) {
                Language language = languages.get(i);
                // Example: [auto, de, fr] with source "fr" becomes [auto, fr, de] after the remove
                // and the add at index 1.
                if (source.equals(language.code)) {
                    languages.remove(language);
                    languages.add(1, language);
                }

            }

            LanguageHelper.showLanguagePicker(languages, source, new LanguageAdapter.OnLanguageSelectedListener() {

                @Override
                public void onLanguageSelected(final Language language) {
                    Toast.makeText(fragment.g(), language.name, Toast.LENGTH_SHORT).show();
                    final String langCode = language.code;
                    final String name = language.name;

                    Prefs.savePref("source", langCode, fragment.g());
                    Prefs.savePref("source_name", name, fragment.g());
                    TextToSpeechHelper.setLanguages();



                    fragment.sourceText.setText(DisplayUtils.formatLanguageName(name));

                    TranslatorManager.getInstance().initTranslators();
                    // A language already marked downloaded skips checkSelectedLanguages, so
                    // ConversationDownloadCallback is only created for one that is not.
                    if(!language.downloaded){
                        LanguageHelper.checkSelectedLanguages(fragment.g(),
                                new ConversationDownloadCallback(fragment));
                    }


                }
            }, fragment.g());

        }

}
