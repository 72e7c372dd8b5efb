package app.translate.callbacks;

import android.view.View;

import app.translate.translator.watcherService;

public final class OverlayFadeInRunnable implements Runnable {
    public final watcherService watcher;
    @Override
    public final void run() {
        // Alpha and scale are reset to zero so each call grows the view from nothing to full size
        // at 40% opacity over 300 ms.
        watcher.closeView.setVisibility(View.VISIBLE);
        watcher.closeView.setAlpha(0.0f);
        watcher.closeView.setScaleX(0.0f);
        watcher.closeView.setScaleY(0.0f);
        watcher.closeView.animate().setDuration(300).alpha(0.4f).scaleX(1.0f).scaleY(1.0f).start();
    }

    public OverlayFadeInRunnable(watcherService watcher) {
        this.watcher = watcher;
    }
}
