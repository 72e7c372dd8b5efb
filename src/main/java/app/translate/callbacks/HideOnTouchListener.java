/*
 * Closes the service's popup on any touch and returns false, so the touched view still handles the
 * event itself.
 */
package app.translate.callbacks;

import android.view.MotionEvent;
import android.view.View;

import app.translate.translator.watcherService;

public class HideOnTouchListener implements View.OnTouchListener {
    public final watcherService service;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        service.hidePopup();
        return false;
    }

    public HideOnTouchListener(watcherService service) {
        this.service = service;
    }
}
