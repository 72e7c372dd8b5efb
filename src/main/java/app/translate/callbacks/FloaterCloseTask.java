/*
 * Runnable that shuts the service down. The floater's release handler posts it 600 ms later, after
 * the 500 ms fade-out animations.
 */
package app.translate.callbacks;

import app.translate.translator.watcherService;

public class FloaterCloseTask implements Runnable {
    public final watcherService service;
    @Override
    public void run() {
        service.shutdown();
    }

    public FloaterCloseTask(watcherService service) {
        this.service = service;
    }
}
