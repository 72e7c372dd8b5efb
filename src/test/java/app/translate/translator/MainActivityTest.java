/*
 * Checks MainActivity's tabs, its back-press exit and its handling of text Intents, with each
 * activity built and set up by Robolectric. Saving LanguagesSet as 1 unlocks the translator and
 * conversation tabs; without it those tabs show a toast and HomeFragment stays. A text Intent
 * opens a filled TranslatorFragment on create or on a new Intent, unless its text is empty.
 */
package app.translate.translator;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import app.AppTestBase;
import app.home.ConversationFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;
import app.home.TranslatorFragment;
import app.translate.engine.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
    private static final int[] TABS = {R.id.translator, R.id.conversation, R.id.settings, R.id.screenTranslator};
    /**
     * Parallel to TABS: index i of one is checked against index i of the other, so both must keep
     * the same order.
     */
    private static final Class<?>[] SHOWN = {TranslatorFragment.class, ConversationFragment.class, SettingsFragment.class, HomeFragment.class};

    private static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Intent text(String text, String translation) {
        return new Intent(App.instance, MainActivity.class).putExtra("text", text).putExtra("translate", translation);
    }

    @Test
    public void eachTabShowsItsFragmentAndDimsTheOthers() {
        Prefs.savePref("LanguagesSet", "1", App.instance);
        MainActivity main = start(null).get();
        ViewGroup container = main.findViewById(R.id.fragment_container_view);
        // After each click the container must hold only the current fragment's root view, and only
        // the clicked tab has alpha 1 while every other tab has 0.5.
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TABS[i]).performClick();
            assertTrue(SHOWN[i].isInstance(main.currentFragment));
            assertEquals(1, main.o().L().size());
            assertEquals(1, container.getChildCount());
            assertSame(main.currentFragment.rootView, container.getChildAt(0));
            for (int j = 0; j < TABS.length; j++) {
                assertEquals(i == j ? 1f : 0.5f, main.findViewById(TABS[j]).getAlpha(), 0f);
            }
        }
    }

    @Test
    public void languageTabsRefuseUntilLanguagesAreSet() {
        MainActivity main = start(null).get();
        for (int tab : new int[]{R.id.translator, R.id.conversation}) {
            // Reset so the toast read below is the one raised by this click, not by the previous
            // tab.
            ShadowToast.reset();
            main.findViewById(tab).performClick();
            assertEquals("Select languages first", ShadowToast.getTextOfLatestToast());
            assertTrue(main.currentFragment instanceof HomeFragment);
            assertEquals(1f, main.findViewById(R.id.screenTranslator).getAlpha(), 0f);
        }
    }

    @Test
    public void secondBackPressWithinASecondEndsTheApp() {
        MainActivity main = start(null).get();
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        // Moving lastBackPressTime back 1001 ms puts the first press outside the one-second
        // window. The second press therefore only shows the toast again, and the third, made right
        // after it, kills the process.
        main.lastBackPressTime -= 1001;
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        main.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void textIntentOpensTheFilledTranslatorOnCreateAndOnNewIntent() {
        Prefs.savePref("LanguagesSet", "1", App.instance);
        ActivityController<MainActivity> controller = start(text("hello", "bonjour"));
        assertTranslator(controller.get(), "hello", "bonjour");
        TranslatorFragment shown = (TranslatorFragment) controller.get().currentFragment;
        // A new Intent with empty text leaves the shown fragment in place, checked by identity.
        controller.pause().newIntent(text("", "x")).resume();
        assertSame(shown, controller.get().currentFragment);
        controller.pause().newIntent(text("two", "deux")).resume();
        assertTranslator(controller.get(), "two", "deux");
        assertEquals(1, controller.get().o().L().size());
        controller.get().findViewById(R.id.settings).performClick();
        // Two stop and restart cycles must keep the SettingsFragment chosen last, rather than
        // going back to the translator that the creating Intent opened.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop().restart().start().resume();
            assertTrue(controller.get().currentFragment instanceof SettingsFragment);
        }
    }

    @Test
    public void emptyTextIntentOpensNothing() {
        Prefs.savePref("LanguagesSet", "1", App.instance);
        // Empty text opens nothing, even with languages set.
        assertTrue(start(text("", "bonjour")).get().currentFragment instanceof HomeFragment);
    }

    /**
     * Also requires the translator tab to be the highlighted one.
     */
    private static void assertTranslator(MainActivity main, String input, String output) {
        TranslatorFragment fragment = (TranslatorFragment) main.currentFragment;
        assertEquals(input, fragment.inputField.getText().toString());
        assertEquals(output, fragment.outputField.getText().toString());
        assertEquals(1f, main.findViewById(R.id.translator).getAlpha(), 0f);
    }
}
