/*
 * Handles the rate button. A rating of 4 or more passes a market: view intent for this package to
 * B0. If that throws ActivityNotFoundException, it retries with the web store URL, and if that
 * also fails it shows a toast. Lower ratings get a thank-you toast. The dialog is dismissed after
 * each of these paths.
 */
package app.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

public class RatingSubmitListener implements View.OnClickListener {
    public final RatingBar ratingBar;
    public final SettingsFragment fragment;
    public final Dialog dialog;

    public RatingSubmitListener(SettingsFragment fragment, RatingBar ratingBar, Dialog dialog) {
        this.fragment = fragment;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The threshold is inclusive, so 4.0 opens the store while 3.5 shows the thank-you toast.
        if(ratingBar.getRating() >= 4){
            final String appPackageName = fragment.g().getPackageName();
            try {
                fragment.B0(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                try {
                    fragment.B0(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(fragment.k(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(fragment.k(), "Thanks for your rating.", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
