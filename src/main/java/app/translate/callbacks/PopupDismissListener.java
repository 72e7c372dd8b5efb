/*
 * Sets service.popupWindow to null whenever the popup closes, so the service no longer refers to
 * the closed window.
 */
package app.translate.callbacks;

import android.widget.PopupWindow;

import app.translate.translator.watcherService;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final watcherService service;
    @Override
    public void onDismiss() {
        service.popupWindow = null;
    }

    public PopupDismissListener(watcherService service) {
        this.service = service;
    }
}
