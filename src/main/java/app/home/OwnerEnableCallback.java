package app.home;

import app.translate.model.FullScreenCallback;

/**
 * Full-screen action that passes the owner's fragment to HomeFragment.startWatcherIfReady with
 * true.
 */
public final class OwnerEnableCallback implements FullScreenCallback {
    @Override
    public final void onAction() {
        HomeFragment.startWatcherIfReady(this.owner.fragment, true);
    }

    public OwnerEnableCallback(HomeFragment.CallbackOwner owner) {
        super();
        this.owner = owner;
    }

    public final HomeFragment.CallbackOwner owner;
}
