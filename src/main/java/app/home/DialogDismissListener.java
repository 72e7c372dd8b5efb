/*
 * On click, it dismisses the dialog, starts the model downloads, calls host.showTutorial(false)
 * and then calls HomeFragment.startWatcherIfReady(host, true), in that order.
 */
package app.home;

import android.app.Dialog;
import android.view.View;

import app.translate.engine.TranslatorManager;

public class DialogDismissListener implements View.OnClickListener {
    public final HomeFragment host;
    public final Dialog dialog;

    public DialogDismissListener(HomeFragment fragment, Dialog dialog) {
        this.host = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        TranslatorManager.getInstance().downloadModels();
        host.showTutorial(false);
        HomeFragment.startWatcherIfReady(host, true);
    }
}
