/*
 * Runnable that sets the service's text view to a fixed string, for posting to a handler whose
 * thread owns the view.
 */
package app.translate.callbacks;

import app.translate.translator.watcherService;

public class SetTextTask implements Runnable {
    public final String text;
    public final watcherService service;
    @Override
    public void run() {
        service.textView.setText(text);
    }

    public SetTextTask(watcherService service, String text) {
        this.service = service;
        this.text = text;
    }
}
