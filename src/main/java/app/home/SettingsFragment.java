/*
 * Settings screen. i0 shows the package's version name and wires four rows. The rate row opens a
 * rating dialog whose button is driven by RatingChangeListener and RatingSubmitListener. The other
 * rows start the tutorial activity, share the store link through a chooser, and open the privacy
 * policy URL. rootView and rootView2 hold the same view.
 */
package app.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.translate.engine.DisplayUtils;
import app.translate.translator.R;
import app.translate.translator.TutoActivity;

import java.util.Objects;

public class SettingsFragment extends BaseFragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Label that shows "Version " followed by the package's versionName, or "..." when the package
     * lookup fails.
     */
    public TextView versionText;
    public View rootView2;

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        rootView = view;
        rootView2 = view;
        versionText = view.findViewById(R.id.version);
        // Set in both branches below, so the label never receives null from this code.
        String versionDisplay = null;

        try {
            String versionName =
                    g().getPackageManager().getPackageInfo(g().getPackageName(), 0).versionName;
            versionDisplay = "Version " + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionDisplay = "...";
        }
        versionText.setText(versionDisplay);

        rootView2.findViewById(R.id.rateUs)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Objects.requireNonNull(SettingsFragment.this);
                        // Builds the rating dialog with a transparent window background, so only
                        // the layout's own background shows.
                        Dialog dialog = new Dialog(SettingsFragment.this.k());
                        dialog.setContentView(R.layout.rateus_dialog);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                        ViewGroup.LayoutParams layoutParams = dialog.findViewById(R.id.bg).getLayoutParams();
                        // The dialog is sized to 90% of the screen width. For example, a
                        // screenWidth of 1080 gives 972.
                        layoutParams.width = (int) (DisplayUtils.screenWidth * 0.9d);

                        RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                        // The rate button starts disabled and dimmed until RatingChangeListener
                        // sees a rating above zero.
                        dialog.findViewById(R.id.rate).setEnabled(false);
                        dialog.findViewById(R.id.rate).setAlpha(0.5f);

                        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(SettingsFragment.this, dialog));

                        // The submit listener reads the rating from the same RatingBar when the
                        // button is clicked, not when it is set up.
                        dialog.findViewById(R.id.rate).setOnClickListener(new RatingSubmitListener(SettingsFragment.this, ratingBar, dialog));
                    }
                });

        rootView2.findViewById(R.id.tuto)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Passes an intent for TutoActivity to B0.
                        B0(new Intent(g(), TutoActivity.class));
                    }
                });

        rootView2.findViewById(R.id.shareApp)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The shared text is the web store URL built from this package's name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=" + k().getPackageName());
                        shareIntent.setType("text/plain");
                        // A null title uses the system's default chooser title.
                        Intent chooser = Intent.createChooser(shareIntent, null);
                        // FLAG_ACTIVITY_NEW_TASK starts the chooser in a new task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        B0(chooser);
                    }
                });

        rootView2.findViewById(R.id.privacy)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        try {
                            // The URL comes from the privacy_policy string resource. If no
                            // installed app can view it, a toast is shown instead.
                            B0(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(C(R.string.privacy_policy))));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(k(), "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.settings_fragment, container, false);
    }
}
