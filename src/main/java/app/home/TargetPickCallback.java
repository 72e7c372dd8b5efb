/*
 * Fills the language picker for TranslatorFragment's target side and applies the user's choice.
 * The saved "target" code, or "en" when none is stored, is moved to the front of the list and
 * passed as the picker's current code. A pick saves "target" and "target_name", updates
 * TextToSpeechHelper and dims or restores targetAudioButton. It then relabels targetLabel,
 * reinitialises TranslatorManager, starts the language check with a LanguageListCallback and
 * retranslates the current input.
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

public class TargetPickCallback implements LanguageHelper.LanguageCallback{
            public final TranslatorFragment fragment;

        public TargetPickCallback(TranslatorFragment fragment){
            super();
            this.fragment = fragment;
        }

        @Override
        public void onLoadError(int code) {
        }

        @Override
        public void onLanguagesLoaded(List<Language> languages) {
            String target = Prefs.getStringPref("target", fragment.g());
            if (target == null || target.length() == 0) {
                target = "en";
            }
            for (int i = 0; i < languages.size(); i++) {
                Language language = languages.get(i);
                // The target goes to index 0, not 1 as on the source side; e.g. [en, de, fr] with
                // target "fr" becomes [fr, en, de].
                if (target.equals(language.code)) {
                    languages.remove(language);
                    languages.add(0, language);
                }

            }


            LanguageHelper.showLanguagePicker(languages, target, new LanguageAdapter.OnLanguageSelectedListener() {
                @Override
                public void onLanguageSelected(final Language language) {
                    Toast.makeText(fragment.g(), language.name, Toast.LENGTH_SHORT).show();
                    final String langCode = language.code;
                    final String name = language.name;

                    // Saving first matters because translate's network path reads "target" from
                    // Prefs for the request body.
                    Prefs.savePref("target", langCode, fragment.g());
                    Prefs.savePref("target_name", name, fragment.g());
                    TextToSpeechHelper.setLanguages();

                    // Half alpha marks the target speak button when TextToSpeechHelper does not
                    // support the new code.
                    if (!TextToSpeechHelper.getInstance().isLanguageSupported(langCode)) {
                        fragment.targetAudioButton.setAlpha(0.5f);
                    } else {
                        fragment.targetAudioButton.setAlpha(1);
                    }

                    fragment.targetLabel.setText(DisplayUtils.formatLanguageName(name));

                    TranslatorManager.getInstance().initTranslators();
                    LanguageHelper.checkSelectedLanguages(fragment.g(),new LanguageListCallback(fragment));
                    // Retranslating after initTranslators lets the output follow the new target;
                    // the call returns at once for empty input.
                    fragment.translate(fragment.inputField.getText().toString());


                }
            }, fragment.g());

        }
}
