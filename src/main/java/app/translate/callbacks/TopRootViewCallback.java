/*
 * Implements the root view's back-key listener interface and keeps a reference to the service.
 */
package app.translate.callbacks;

import Views.onTopRootView;

import app.translate.translator.watcherService;

public class TopRootViewCallback implements Views.onTopRootView.BackKeyListener {
    public final watcherService service;

    public TopRootViewCallback(watcherService service) {
        this.service = service;
    }
}
