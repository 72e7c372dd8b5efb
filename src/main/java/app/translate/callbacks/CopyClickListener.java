/*
 * Copies the current translation, the note of the service's current text, to the clipboard as
 * plain text labelled "translation". It then shows a short toast and closes the popup through the
 * service.
 */
package app.translate.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.translate.translator.watcherService;

public class CopyClickListener implements View.OnClickListener {
    public final watcherService service;
    @Override
    public void onClick(View v) {

        // Only the note is copied here, while OpenAppClickListener passes both the text and the
        // note.
        String textToCopy = service.currentText.note;
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("translation", textToCopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(service, "Translation copied", Toast.LENGTH_SHORT).show();

        service.hidePopup();
    }

    public CopyClickListener(watcherService service) {
        this.service = service;
    }
}
