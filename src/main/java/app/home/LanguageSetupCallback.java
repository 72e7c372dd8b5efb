/*
 * Handles the result of a selected-language check for the home screen. For a non-empty list it
 * shows the download dialog with three actions. The third action does nothing when host.g() is
 * null. Otherwise it only casts host.g() to MainActivity, which throws ClassCastException for any
 * other type. Load errors are ignored.
 */
package app.home;

import app.translate.model.FullScreenCallback;
import app.translate.model.Language;
import app.translate.translator.MainActivity;

import app.translate.engine.LanguageHelper;

import java.util.List;
import java.util.Objects;

/**
 * Home-screen counterpart of ConversationDownloadCallback. The dialog's first two actions reopen
 * the home source and target pickers.
 */
public class LanguageSetupCallback implements LanguageHelper.LanguageCallback {
    public final HomeFragment host;

    public LanguageSetupCallback(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onLoadError(int code) {}

    /**
     * Shows the download dialog for the given languages; its actions reopen the source or
     * target language picker.
     */
    @Override
    public void onLanguagesLoaded(List<Language> languageList) {
        if (languageList.size() > 0) {
            LanguageHelper.showDownloadDialog(
                    languageList, host.k(),
                    new FullScreenCallback() {
                        @Override
                        public void onAction() {
                            // Reopens the home source picker so the user can choose another source
                            // language.
                            HomeFragment.openSourcePicker(LanguageSetupCallback.this.host);
                        }
                    },
                    new FullScreenCallback() {
                        @Override
                        public void onAction() {
                            // Reopens the home target picker so the user can choose another target
                            // language.
                            HomeFragment.openTargetPicker(LanguageSetupCallback.this.host);
                        }
                    },
                    new FullScreenCallback() {
                        @Override
                        public void onAction() {
                            // The null check means requireNonNull can never throw here. Only the
                            // cast can fail.
                            if (host.g() != null) {
                                Objects.requireNonNull(
                                        (MainActivity) host.g());
                            }
                        }
                    });
        }
    }

}
