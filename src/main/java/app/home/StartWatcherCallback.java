/*
 * FullScreenCallback action that calls HomeFragment.startWatcherIfReady with the owner's fragment
 * and true.
 */
package app.home;

import app.translate.model.FullScreenCallback;

public final class StartWatcherCallback implements FullScreenCallback {
    @Override
    public final void onAction() {
        HomeFragment.startWatcherIfReady(this.owner.fragment, true);
    }

    public StartWatcherCallback(HomeFragment.LanguageCheckCallback owner) {
        super();
        this.owner = owner;
    }

    public final HomeFragment.LanguageCheckCallback owner;
}
