/*
 * Opens MainActivity with the current source text as "text" and its translation as "translate"
 * extras, then closes the popup.
 */
package app.translate.callbacks;

import android.content.Intent;
import android.view.View;

import app.translate.translator.MainActivity;
import app.translate.translator.watcherService;

public class OpenAppClickListener implements View.OnClickListener {
    public final watcherService service;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(service, MainActivity.class);
        intent.putExtra("text", service.currentText.text);
        intent.putExtra("translate", service.currentText.note);
        // NEW_TASK is required because the activity is started from a service context, not from an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        service.startActivity(intent);

        service.hidePopup();
    }

    public OpenAppClickListener(watcherService service) {
        this.service = service;
    }
}
