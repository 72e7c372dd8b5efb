/*
 * Fills the language picker for TranslatorFragment's source side and applies the user's choice.
 * The saved "source" code is moved to index 1 of the list and passed as the picker's current code.
 * A pick saves "source" and "source_name" to Prefs and dims or restores sourceAudioButton. It then
 * relabels sourceLabel, reinitialises TranslatorManager and runs checkSelectedLanguages with a
 * LanguageListCallback.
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

public class SourcePickCallback implements LanguageHelper.LanguageCallback{
    public final TranslatorFragment fragment;

    public SourcePickCallback(TranslatorFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLoadError(int code) {
    }


    @Override
    public void onLanguagesLoaded(List<Language> languages) {
        String source = Prefs.getStringPref("source", fragment.g());
        // With no stored source, "en" is only passed to the picker as the current code; the list
        // keeps its order and nothing is saved.
        if (source != null && source.length() != 0) {
            for (int i = 0; i < languages.size(); i++) {
                Language language = languages.get(i);
                if (source.equals(language.code)) {
                    // Moving the match to index 1 keeps whatever is at index 0 first, e.g. [auto,
                    // de, en, fr] with source "fr": i=3 removes fr, then add(1) gives [auto, fr,
                    // de, en].
                    languages.remove(language);
                    languages.add(1, language);
                }

            }
        } else {
            source = "en";
        }

        LanguageHelper.showLanguagePicker(languages, source, new LanguageAdapter.OnLanguageSelectedListener() {

            @Override
            public void onLanguageSelected(final Language language) {
                Toast.makeText(fragment.g(), language.name, Toast.LENGTH_SHORT).show();
                final String langCode = language.code;
                final String name = language.name;

                // Both prefs are written before the helper, manager and check calls below run.
                Prefs.savePref("source", langCode, fragment.g());
                Prefs.savePref("source_name", name, fragment.g());
                TextToSpeechHelper.setLanguages();

                // Half alpha marks the speak button when TextToSpeechHelper rejects the new code,
                // the same rule i0 applies at startup.
                if (!TextToSpeechHelper.getInstance().isLanguageSupported(langCode)) {
                    fragment.sourceAudioButton.setAlpha(0.5f);
                } else {
                    fragment.sourceAudioButton.setAlpha(1);
                }

                fragment.sourceLabel.setText(DisplayUtils.formatLanguageName(name));

                // Unlike TargetPickCallback, the current input is not translated again after a
                // source change.
                TranslatorManager.getInstance().initTranslators();
                LanguageHelper.checkSelectedLanguages(fragment.g(),new LanguageListCallback(fragment));


            }
        }, fragment.g());

    }
}
