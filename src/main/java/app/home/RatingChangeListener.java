/*
 * Enables the rate button at full opacity for any rating above zero. A rating of zero disables the
 * button and dims it to half opacity, which matches the state SettingsFragment gives it when the
 * dialog opens.
 */
package app.home;

import android.app.Dialog;
import android.widget.RatingBar;

import app.translate.translator.R;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Dialog dialog;

    public RatingChangeListener(SettingsFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating > 0) {
            dialog.findViewById(R.id.rate).setEnabled(true);
            dialog.findViewById(R.id.rate).setAlpha(1.0f);
            return;
        }
        dialog.findViewById(R.id.rate).setEnabled(false);
        dialog.findViewById(R.id.rate).setAlpha(0.5f);
    }
}
