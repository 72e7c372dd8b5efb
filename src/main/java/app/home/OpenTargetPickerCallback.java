/*
 * Keeps the LanguageCheckCallback that built it and, when the download dialog runs this action,
 * reopens the target picker on that callback's fragment.
 */
package app.home;

import app.translate.model.FullScreenCallback;

/**
 * Full-screen action that passes the owner's fragment to HomeFragment.openTargetPicker.
 */
public final class OpenTargetPickerCallback implements FullScreenCallback {
    @Override
    public final void onAction() {
        HomeFragment.openTargetPicker(this.owner.fragment);
    }

    public OpenTargetPickerCallback(HomeFragment.LanguageCheckCallback owner) {
        super();
        this.owner = owner;
    }

    public final HomeFragment.LanguageCheckCallback owner;
}
