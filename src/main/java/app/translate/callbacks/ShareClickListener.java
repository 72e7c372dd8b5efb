/*
 * Shares the current translation, the note, as plain text through the system chooser, then hides
 * the popup.
 */
package app.translate.callbacks;

import android.content.Intent;
import android.view.View;

import app.translate.translator.watcherService;

public class ShareClickListener implements View.OnClickListener {
    public final watcherService service;
    @Override
    public void onClick(View v) {

        String textToShare = service.currentText.note;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        sendIntent.setType("text/plain");
        Intent chooser = Intent.createChooser(sendIntent, null);
        // NEW_TASK is required because the chooser is started from a service context rather than
        // an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(chooser);

        service.hidePopup();
    }

    public ShareClickListener(watcherService service) {
        this.service = service;
    }
}
