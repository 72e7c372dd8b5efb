/*
 * Passes each translated message from the local translator to
 * ConversationFragment.saveTranslation, which stores and speaks it. onComplete does nothing.
 */
package app.home;

import app.translate.model.Callback;

public class SpeechResultCallback implements Callback {
    public final ConversationFragment fragment;

    public SpeechResultCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String result) {
        fragment.saveTranslation(result);
    }

    @Override
    public void onComplete() {
    }

}
