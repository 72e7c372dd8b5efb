/*
 * Fills the conversation screen's target language picker. It moves the stored target, with "en" as
 * the default, to the top of the list and shows the picker. On a selection it stores the code and
 * name, updates text-to-speech and the target label, and reinitialises the translators. If the
 * chosen language is not downloaded, it starts a language check whose result goes to
 * ConversationDownloadCallback.
 */
package app.home;

import android.widget.Toast;

import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.Language;
import app.translate.adapter.LanguageAdapter;

import java.util.List;

public class ConversationTargetCallback implements LanguageHelper.LanguageCallback {
    public final ConversationFragment fragment;

    public ConversationTargetCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadError(int code) {}

    /** Callback for when the target language list is fetched. */
    @Override
    public void onLanguagesLoaded(List<Language> languageList) {
        String targetCode = Prefs.getStringPref("target", fragment.g());
        if (targetCode == null || targetCode.length() == 0) {
            targetCode = "en";
        }

        // Move the target language to the top of the list for better visibility.
        for (int i = 0; i < languageList.size(); i++) {
            Language lang = languageList.get(i);
            if (targetCode.equals(lang.code)) {
                languageList.remove(lang);
                languageList.add(0, lang);
            }
        }

        LanguageHelper.showLanguagePicker(languageList, targetCode,
                new LanguageAdapter.OnLanguageSelectedListener() {
                    @Override
                    public void onLanguageSelected(Language selected) {
                        Toast.makeText(fragment.g(), selected.name, Toast.LENGTH_SHORT)
                                .show();
                        String code = selected.code;
                        String name = selected.name;

                        // Code and name are saved together under "target" and "target_name", which
                        // the conversation screen reads for its label and for the swap.
                        Prefs.savePrefWithLog("target", code, fragment.g());
                        Prefs.savePrefWithLog("target_name", name, fragment.g());
                        TextToSpeechHelper.setLanguages();
                        fragment.targetText.setText(DisplayUtils.formatLanguageName(name));
                        TranslatorManager.getInstance().initTranslators();

                        // If the language was selected but not downloaded, open the download center.
                        if (!selected.downloaded) {
                            LanguageHelper.checkSelectedLanguages(
                                    fragment.g(), new ConversationDownloadCallback(fragment));
                        }
                    }
                },
                fragment.g());
    }

}
