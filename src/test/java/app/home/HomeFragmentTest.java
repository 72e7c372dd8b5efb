/*
 * Exercises the home tab, which MainActivity shows first: picking source and target languages, the
 * Start button and the permissions dialog. Helpers seed preferences, downloadedCodes and the
 * overlay and accessibility settings before start() builds the activity. The tests then click
 * views and check preferences, toasts, dialogs, started activities and whether watcherService was
 * started. In these tests Start ends one of four ways: an offer to download a missing model, a
 * prompt to pick languages first, the permissions dialog, or starting the service.
 */
package app.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.AppTestBase;
import app.translate.engine.Prefs;
import app.translate.translator.App;
import app.translate.translator.MainActivity;
import app.translate.translator.R;
import app.translate.translator.SmartTutoActivity;
import app.translate.translator.watcherService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends AppTestBase {
    /**
     * Flattened component name written into ENABLED_ACCESSIBILITY_SERVICES. The tests show it
     * counts as enabled both alone and after another entry separated by a colon.
     */
    private static final String OUR_SERVICE = "app.translate.translator/app.translate.translator.MyAccessibilityService";

    /**
     * Even indexes are keys and each following odd index is the value; an odd count throws.
     */
    private static void save(String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Prefs.savePref(pairs[i], pairs[i + 1], App.instance);
        }
    }

    /**
     * Saves French to German with LanguagesSet=1 and marks each given code as downloaded, so
     * frenchToGerman("fr") leaves the German model missing.
     */
    private static void frenchToGerman(String... models) {
        save("source", "fr", "source_name", "French", "target", "de", "target_name", "German", "LanguagesSet", "1");
        for (String code : models) {
            b.d.f.a.c.d_2.downloadedCodes.add(code);
        }
    }

    /**
     * Sets the two grants the Start flow depends on: the overlay permission through the Settings
     * shadow, and the enabled accessibility services string.
     */
    private static void grant(boolean overlay, String accessibilityServices) {
        ShadowSettings.setCanDrawOverlays(overlay);
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, accessibilityServices);
    }

    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.currentFragment;
    }

    /**
     * Class name of the next queued service start on the application, or null when none is queued;
     * each call consumes one entry.
     */
    private static String startedService() {
        Intent service = shadowOf(App.instance).getNextStartedService();
        return service == null ? null : service.getComponent().getClassName();
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals text and returns whether
     * a click happened. The loop condition re-checks ViewGroup, so a leaf view ends the search at
     * once and false is returned when nothing matches.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The latest dialog is captured first, so the wait ends only when a new b.d.b.e.g.d_2 dialog
     * appears and not on one left over from an earlier pick.
     */
    private static void pick(View label, String name) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        ((View) label.getParent()).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof b.d.b.e.g.d_2);
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name));
        idle();
    }

    @Test
    public void opensOnThisTabAndPickingSourceThenTargetSetsLanguages() throws Exception {
        // No target is saved, yet the target label reads Arabic. Picking only the source leaves
        // LanguagesSet at 0, and the translator tab click then stays on home. After the target is
        // picked too, LanguagesSet becomes 1 and the same click opens TranslatorFragment.
        save("source", "de", "source_name", "German", "supportedLanguages",
                "{\"data\":{\"languages\":[{\"language\":\"fr\",\"name\":\"French\"},{\"language\":\"es\",\"name\":\"Spanish\"}]}}");
        MainActivity main = start();
        HomeFragment home = home(main);
        assertEquals("German Arabic", home.sourceText.getText() + " " + home.targetText.getText());
        pick(home.sourceText, "French");
        assertEquals("fr 0", Prefs.getStringPref("source", main) + " " + Prefs.getIntPref("LanguagesSet", main));
        main.findViewById(R.id.translator).performClick();
        assertSame(home, main.currentFragment);
        pick(home.targetText, "Spanish");
        assertEquals("French Spanish", home.sourceText.getText() + " " + home.targetText.getText());
        assertEquals("es 1", Prefs.getStringPref("target", main) + " " + Prefs.getIntPref("LanguagesSet", main));
        main.findViewById(R.id.translator).performClick();
        assertTrue(main.currentFragment instanceof TranslatorFragment);
    }

    @Test
    public void startWithMissingModelOffersItsDownloadThenStarts() {
        // Only fr is downloaded, so Start first offers the German model. No service starts until
        // the offer is confirmed, which adds de and then starts watcherService.
        frenchToGerman("fr");
        grant(true, OUR_SERVICE);
        MainActivity main = start();
        main.findViewById(R.id.start).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Download: German", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertNull(startedService());
        dialog.findViewById(R.id.confirm).performClick();
        idle();
        assertTrue(b.d.f.a.c.d_2.downloadedCodes.contains("de"));
        assertEquals(watcherService.class.getName(), startedService());
    }

    @Test
    public void startBeforeLanguagesAreSetAsksForThem() {
        // No language preferences are saved, so confirming the dialog that Start shows ends in a
        // toast and starts no service.
        grant(true, OUR_SERVICE);
        MainActivity main = start();
        main.findViewById(R.id.start).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle();
        assertEquals("Select languages first", ShadowToast.getTextOfLatestToast());
        assertNull(startedService());
    }

    @Test
    public void startWithoutPermissionsOffersAccessibilitySettingsThenTutorial() {
        // Neither grant is set. The dialog shown on opening is kept so the check below proves that
        // Start opened a second one.
        frenchToGerman("fr", "de");
        MainActivity main = start();
        Dialog shownOnOpen = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.start).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(shownOnOpen, dialog);
        // The overlay button opens the overlay settings for this package; the accessibility button
        // opens accessibility settings and later the tutorial.
        dialog.findViewById(R.id.overlayPermission).performClick();
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION + " package:app.translate.translator", overlay.getAction() + " " + overlay.getData());
        dialog.findViewById(R.id.accessibilityPermission).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The tutorial launch waits one second: nothing is started after 999 ms, and
        // SmartTutoActivity appears after the final 1 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(SmartTutoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(startedService());
    }

    @Test
    public void permissionsDialogOffersOnlyWhatIsMissingAndContinueDropsTheTutorial() {
        // The overlay is granted, but only another app's accessibility service is enabled, so the
        // dialog shown on opening hides the overlay button and shows the accessibility one.
        frenchToGerman("fr", "de");
        grant(true, "other.app/other.app.ReaderService");
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.overlayPermission).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.accessibilityPermission).getVisibility());
        dialog.findViewById(R.id.accessibilityPermission).performClick();
        // Consumes the settings launch so that the null check below concerns the tutorial alone.
        shadowOf(main).getNextStartedActivity();
        dialog.findViewById(R.id.continueButton).performClick();
        // Two seconds passes the one-second tutorial delay seen in the previous test, so the null
        // check proves that continuing dropped the tutorial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertNull(startedService());
    }

    @Test
    public void startWithEverythingGrantedStartsTheWatcher() {
        frenchToGerman("fr", "de");
        // Our service follows another one in the colon-separated list and still counts as enabled.
        // With both grants, Start shows no dialog and starts the watcher at once.
        grant(true, "other.app/other.app.ReaderService:" + OUR_SERVICE);
        MainActivity main = start();
        main.findViewById(R.id.start).performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(watcherService.class.getName(), startedService());
    }

    @Test
    public void nativeAdSlotEndsHiddenWithoutFill() {
        // Without an ad fill the holder ends INVISIBLE, which keeps its layout space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, home(start()).nativeAdHolder.getVisibility());
    }
}
