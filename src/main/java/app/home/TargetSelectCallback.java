/*
 * Fills the home target language picker. It moves the stored target, with "en" as the default, to
 * the top of the list and shows the picker. On a selection it saves the code and name, updates the
 * target label and reinitialises the translators. When the "LanguagesSet" int preference is 1, it
 * runs a language check into LanguageSetupCallback. Finally it passes the choice to
 * host.onLanguageSelected as the target, with null for the source.
 */
package app.home;

import android.widget.Toast;

import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TranslatorManager;
import app.translate.model.Language;
import app.translate.adapter.LanguageAdapter;

import java.util.List;

public class TargetSelectCallback implements LanguageHelper.LanguageCallback {
    public final HomeFragment host;

    public TargetSelectCallback(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLoadError(int code) {}

    /**
     * Callback fired when the list of supported languages is fetched. Displays the picker dialog
     * to let the user choose their target language.
     */
    @Override
    public void onLanguagesLoaded(List<Language> languageList) {
        String currentTarget = Prefs.getStringPref("target", host.g());
        if (currentTarget == null || currentTarget.length() == 0) {
            currentTarget = "en";
        }

        // Reorder list to keep the current target visible at top.
        for (int i = 0; i < languageList.size(); i++) {
            Language lang = languageList.get(i);
            if (currentTarget.equals(lang.code)) {
                languageList.remove(lang);
                languageList.add(0, lang);
            }
        }

        LanguageHelper.showLanguagePicker(
                languageList, currentTarget,
                new LanguageAdapter.OnLanguageSelectedListener() {
                    @Override
                    public void onLanguageSelected(Language selected) {
                        Toast.makeText(
                                host.g(), selected.name, Toast.LENGTH_SHORT).show();
                        String code = selected.code;
                        String name = selected.name;

                        // Saved under "target" and "target_name", the keys that both screens read
                        // for the target.
                        Prefs.savePrefWithLog("target", code, host.g());
                        Prefs.savePrefWithLog("target_name", name, host.g());

                        host.targetText.setText(DisplayUtils.formatLanguageName(name));
                        TranslatorManager.getInstance().initTranslators();

                        // The same check the source picker runs, and it also applies only when
                        // "LanguagesSet" equals 1.
                        if (Prefs.getIntPref("LanguagesSet", host.g()) == 1) {
                            LanguageHelper.checkSelectedLanguages(
                                    host.g(), new LanguageSetupCallback(host));
                        }

                        host.onLanguageSelected(null, selected);
                    }
                },
                host.g());
    }

}
