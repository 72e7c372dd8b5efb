/*
 * Opens the settings tab and checks its version label, the tutorial, share and privacy actions,
 * and the rating dialog. settings() builds the activity and returns the tab's root view, and
 * next() takes the next started activity off the queue, so each click is checked right after it.
 */
package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.AppTestBase;
import app.translate.translator.MainActivity;
import app.translate.translator.R;
import app.translate.translator.TutoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsFragmentTest extends AppTestBase {
    private MainActivity main;

    /**
     * Stores the activity in main, from which next() reads started intents.
     */
    private View settings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings).performClick();
        return main.currentFragment.rootView;
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void versionTutorialShareAndPrivacy() {
        View root = settings();
        assertEquals("Version 1.0", ((TextView) root.findViewById(R.id.version)).getText().toString());
        root.findViewById(R.id.tuto).performClick();
        assertEquals(TutoActivity.class.getName(), next().getComponent().getClassName());
        root.findViewById(R.id.shareApp).performClick();
        // The share click starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent carrying
        // the store link.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.translate.translator", share.getStringExtra(Intent.EXTRA_TEXT));
        root.findViewById(R.id.privacy).performClick();
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(main.getString(R.string.privacy_policy), privacy.getDataString());
    }

    @Test
    public void rateUsOpensTheStoreFromFourStarsAndThanksBelow() {
        View root = settings();
        // Runs a fresh dialog for 4 stars and then for 3. The rate button is enabled by any
        // nonzero rating and disabled again at 0. At 4 it opens the market link; at 3 it starts
        // nothing and shows a thanks toast.
        for (float stars : new float[]{4, 3}) {
            root.findViewById(R.id.rateUs).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View rate = dialog.findViewById(R.id.rate);
            assertFalse(rate.isEnabled());
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
            assertTrue(rate.isEnabled());
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(0);
            assertFalse(rate.isEnabled());
            ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
            rate.performClick();
            assertFalse(dialog.isShowing());
            Intent store = next();
            if (stars >= 4) {
                assertEquals("market://details?id=app.translate.translator", store.getDataString());
            } else {
                assertNull(store);
                assertEquals("Thanks for your rating.", ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
