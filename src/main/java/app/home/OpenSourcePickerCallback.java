/*
 * Keeps the LanguageCheckCallback that built it and, when the download dialog runs this action,
 * reopens the source picker on that callback's fragment.
 */
package app.home;

import app.translate.model.FullScreenCallback;

/**
 * Full-screen action that passes the owner's fragment to HomeFragment.openSourcePicker.
 */
public final class OpenSourcePickerCallback implements FullScreenCallback {
    @Override
    public final void onAction() {
        HomeFragment.openSourcePicker(owner.fragment);
    }

    public OpenSourcePickerCallback(HomeFragment.LanguageCheckCallback owner) {
        super();
        this.owner = owner;
    }

    public final HomeFragment.LanguageCheckCallback owner;
}
