/*
 * Posted through runOnUiThread to dismiss ConversationFragment's loadingDialog and clear the field
 * so a repeated post does nothing.
 */
package app.home;

public class DismissDialogRunnable implements Runnable{
    public final ConversationFragment fragment;
    public DismissDialogRunnable(ConversationFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
            // Nulling the field makes the null check above skip a second dismiss when both a
            // response and a later post arrive.
            fragment.loadingDialog = null;
        }
    }
}
