/*
 * Fills the home source language picker. It moves the stored source to index 1 and shows the
 * picker. On a selection it saves the code and name, updates the source label, reinitialises the
 * translators and text-to-speech, and runs a language check into LanguageSetupCallback when the
 * "LanguagesSet" int preference is 1. Finally it passes the choice to host.onLanguageSelected as
 * the source, with null for the target.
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

public class SourceSelectCallback implements LanguageHelper.LanguageCallback {
    public final HomeFragment host;

    public SourceSelectCallback(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLoadError(int code) {}

    /**
     * Shows the source language picker once the list is ready.
     */
    @Override
    public void onLanguagesLoaded(List<Language> languageList) {
        String currentSource = Prefs.getStringPref("source", host.g());
        // Reorder list to keep user's current language at a prominent position.
        for (int i = 0; i < languageList.size(); i++) {
            Language lang = languageList.get(i);
            if (currentSource.equals(lang.code)) {
                languageList.remove(lang);
                languageList.add(1, lang);
            }
        }

        LanguageHelper.showLanguagePicker(
                languageList, currentSource,
                new LanguageAdapter.OnLanguageSelectedListener() {
                    @Override
                    public void onLanguageSelected(Language selected) {
                        Toast.makeText(host.g(),
                                selected.name, Toast.LENGTH_SHORT).show();
                        String code = selected.code;
                        String name = selected.name;

                        // Saved under "source" and "source_name", the same keys the conversation
                        // screen reads.
                        Prefs.savePrefWithLog("source", code, host.g());
                        Prefs.savePrefWithLog("source_name", name, host.g());

                        host.sourceText.setText(DisplayUtils.formatLanguageName(name));
                        TranslatorManager.getInstance().initTranslators();
                        TextToSpeechHelper.setLanguages();

                        // The download check runs only when "LanguagesSet" equals 1. Any other
                        // value skips it.
                        if (Prefs.getIntPref("LanguagesSet", host.g()) == 1) {
                            LanguageHelper.checkSelectedLanguages(
                                    host.g(), new LanguageSetupCallback(host));
                        }

                        host.onLanguageSelected(selected, null);
                    }
                },
                host.g());
    }

}
