/*
 * Handles the result of a language check on the conversation screen. For a non-empty list it shows
 * the download dialog with two actions. The first action reloads the supported languages into a
 * SourceRefreshCallback and the second into a ConversationTargetCallback, so the user can pick a
 * different language. Load errors are ignored.
 */
package app.home;

import app.translate.engine.LanguageHelper;
import app.translate.model.FullScreenCallback;
import app.translate.model.Language;

import java.util.List;

public class ConversationDownloadCallback implements LanguageHelper.LanguageCallback {
    public final ConversationFragment fragment;

    public ConversationDownloadCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadError(int code) {}

    /**
     * Shows the download dialog for the given languages; its actions reopen the source or
     * target language picker.
     */
    @Override
    public void onLanguagesLoaded(List<Language> languageList) {
        // An empty list shows nothing. The third dialog action is passed as null, so this screen
        // offers only the two picker actions.
        if (languageList.size() > 0) {
            LanguageHelper.showDownloadDialog(
                    languageList, fragment.k(),
                    new FullScreenCallback() {
                        @Override
                        public void onAction() {
                            LanguageHelper.loadSupportedLanguages(
                                    fragment.g(), new SourceRefreshCallback(fragment));
                        }
                    },
                    new FullScreenCallback() {
                        @Override
                        public void onAction() {
                            LanguageHelper.loadSupportedLanguages(
                                    fragment.g(), new ConversationTargetCallback(fragment));
                        }
                    },
                    null);
        }
    }

}
