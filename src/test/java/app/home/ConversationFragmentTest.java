/*
 * Drives the conversation tab of MainActivity under Robolectric. Each test seeds preferences,
 * builds the activity and clicks the conversation tab, then checks the fragment's list, dialogs,
 * saved preferences and text-to-speech output. open must run before speak, because it stores the
 * activity that speak clicks on. Speech recognition is simulated by answering the intent the mic
 * started with a canned result. Translations come either from the server reached through the
 * inherited server() or, once downloadedCodes holds both languages, from the on-device path; the
 * server's request counter tells the two apart.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.AppTestBase;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.ChatMessage;
import app.translate.translator.App;
import app.translate.translator.MainActivity;
import app.translate.translator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ConversationFragmentTest extends AppTestBase {
    /**
     * Set by open and used by speak and the tests; JUnit builds a new test instance for each test
     * method, so no activity carries over between tests.
     */
    private MainActivity activity;

    /**
     * Takes key/value pairs flattened into one array, e.g. open("source", "en", "target", "fr")
     * saves source=en and target=fr. An odd count reads past the end and throws. LanguagesSet=1 is
     * stored before the caller's pairs, so a caller can override it.
     */
    private ConversationFragment open(String... prefs) {
        Prefs.savePref("LanguagesSet", "1", App.instance);
        for (int i = 0; i < prefs.length; i += 2) {
            Prefs.savePref(prefs[i], prefs[i + 1], App.instance);
        }
        // Preferences are written before the activity is built so that it can read them during
        // setup; idle is called after the tab click so the queued switch has run before
        // currentFragment is cast.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.conversation).performClick();
        idle();
        return (ConversationFragment) activity.currentFragment;
    }

    /**
     * Treats the list's first child as the ViewGroup that holds the rows; text and the row counts
     * below both rely on this.
     */
    private static ViewGroup rows(RecyclerView list) {
        return (ViewGroup) list.getChildAt(0);
    }

    /**
     * Reads the TextView with the given id inside the given row, e.g. text(list, 1, R.id.text) is
     * the source text of the second entry.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) rows(list).getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Clicks a mic, checks that it launched speech recognition, then answers that same intent with
     * RESULT_OK and a one-element EXTRA_RESULTS list. getNextStartedActivityForResult takes the
     * launch off Robolectric's queue, so each call pairs with exactly one click.
     */
    private void speak(int mic, String words) {
        activity.findViewById(mic).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        ArrayList<String> results = new ArrayList<>(List.of(words));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
    }

    /**
     * Returns the last text handed to the shared TextToSpeech held by TextToSpeechHelper, as
     * recorded by its Robolectric shadow.
     */
    private static String spoken() {
        TextToSpeech tts = TextToSpeechHelper.getInstance().tts;
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void historyIsListedUpToAnIncompleteEntryAndClearSavesItEmpty() {
        // Template for one complete saved entry. The third array element has no translatedText,
        // and only two rows are expected, so the list stops at that incomplete entry and the
        // complete "lost" entry after it is not shown.
        String entry = "{\"source\":\"en\",\"target\":\"fr\",\"text\":\"%s\",\"translatedText\":\"%s\",\"side\":1}";
        ConversationFragment fragment = open("conversations", "[" + String.format(entry, "hi", "salut") + ","
                + String.format(entry, "thanks", "merci") + ",{\"source\":\"en\",\"target\":\"fr\",\"text\":\"x\",\"side\":1},"
                + String.format(entry, "lost", "perdu") + "]");
        assertEquals(2, rows(fragment.recyclerView).getChildCount());
        assertEquals("thanks", text(fragment.recyclerView, 1, R.id.text));
        assertEquals("merci", text(fragment.recyclerView, 1, R.id.translatedText));

        // Clearing empties the list, and the saved conversations preference then reads back as an
        // empty string.
        activity.findViewById(R.id.clear).performClick();
        assertEquals(0, rows(fragment.recyclerView).getChildCount());
        assertEquals("", Prefs.getStringPref("conversations", App.instance));
    }

    @Test
    public void pickedSourceIsSavedAndShownAndSwapExchangesBothSides() {
        // supportedLanguages holds only English and French, so the picker has two rows. The target
        // starts as German, which is not in that list, and the swap below still carries it to the
        // source side.
        ConversationFragment fragment = open("source", "en", "source_name", "English", "target", "de",
                "target_name", "German", "supportedLanguages", "{\"data\":{\"languages\":[{\"language\":\"en\","
                + "\"name\":\"English\"},{\"language\":\"fr\",\"name\":\"French\"}]}}");
        ((View) fragment.sourceText.getParent()).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The test does not fix the picker's row order, so the French row's index is found by
        // reading row 0's name.
        int french = "French".equals(text(list, 0, R.id.name)) ? 0 : 1;
        rows(list).getChildAt(french).performClick();
        idle();
        assertFalse(picker.isShowing());
        assertEquals("fr", Prefs.getStringPref("source", App.instance));
        assertEquals("French", fragment.sourceText.getText().toString());

        // Swap exchanges all four preferences, codes and display names, plus both labels: French
        // replaced English above, so the result is source=de/German and target=fr/French.
        activity.findViewById(R.id.swap).performClick();
        assertEquals("de", Prefs.getStringPref("source", App.instance));
        assertEquals("German", Prefs.getStringPref("source_name", App.instance));
        assertEquals("fr", Prefs.getStringPref("target", App.instance));
        assertEquals("French", Prefs.getStringPref("target_name", App.instance));
        assertEquals("German", fragment.sourceText.getText().toString());
        assertEquals("French", fragment.targetText.getText().toString());
    }

    @Test
    public void onlineSpeechResultIsTranslatedSavedAndSpokenAndTheTargetMicTranslatesBack() throws Exception {
        // Both locales are registered with the shadow TextToSpeech so that the French reply and
        // then the English one can be spoken; TranslatorFragmentTest shows that text in an
        // unregistered language is not spoken.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ConversationFragment fragment = open("source", "en", "target", "fr");
        speak(R.id.mic, "good morning");
        // The loading dialog is shown while the online request is pending and hidden once the
        // first message reaches ChatMessage.conversations.
        Dialog loading = fragment.loadingDialog;
        assertTrue(loading.isShowing());
        waitFor(() -> ChatMessage.conversations.size() == 1);
        assertFalse(loading.isShowing());
        // The expected strings pair each input with its output: "good morning" sent to fr gives
        // "[fr] morning good", the words in reverse order after the target code.
        assertEquals("[fr] morning good", text(fragment.recyclerView, 0, R.id.translatedText));
        assertTrue(Prefs.getStringPref("conversations", App.instance).contains("[fr] morning good"));
        assertEquals("[fr] morning good", spoken());

        // mic2 speaks from the target side, so French input is translated to en, and the saved
        // message carries side 2.
        speak(R.id.mic2, "merci beaucoup");
        waitFor(() -> ChatMessage.conversations.size() == 2);
        assertEquals("[en] beaucoup merci", spoken());
        // Emptying the in-memory list makes ChatMessage.load read the saved preference, so the
        // checks below prove the reply was persisted.
        ChatMessage.conversations.clear();
        ChatMessage back = ChatMessage.load().get(1);
        assertEquals("merci beaucoup", back.text);
        assertEquals("[en] beaucoup merci", back.translatedText);
        assertEquals(2, back.side);

        // holdTranslation keeps one translation pending while the user switches to settings.
        // answer.call must return an empty list of Throwables, so finishing a request after the
        // fragment is left must not fail.
        Callable<List<Throwable>> answer = holdTranslation();
        speak(R.id.mic, "good night");
        activity.findViewById(R.id.settings).performClick();
        idle();
        assertEquals(List.of(), answer.call());
    }

    @Test
    public void withBothModelsTheSpeechResultIsTranslatedOnTheDevice() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        // Adding both codes to downloadedCodes lets TranslatorManager report ready, after which
        // speech is translated without the server.
        b.d.f.a.c.d_2.downloadedCodes.addAll(List.of("en", "fr"));
        ConversationFragment fragment = open("source", "en", "target", "fr");
        waitFor(() -> TranslatorManager.getInstance().isReady());
        // The request count is read after readiness, so the comparison below covers only the
        // spoken phrase. Equal counts and a loadingDialog that was never created show that nothing
        // went online.
        int requests = server().requests;
        speak(R.id.mic, "where is the train station please");
        waitFor(() -> ChatMessage.conversations.size() == 1);
        // The on-device result is the language pair in brackets followed by each word with its
        // letters reversed, e.g. "where" becomes "erehw".
        String local = "[en→fr] erehw si eht niart noitats esaelp";
        assertEquals(local, text(fragment.recyclerView, 0, R.id.translatedText));
        assertEquals(local, spoken());
        assertNull(fragment.loadingDialog);
        assertEquals(requests, server().requests);
    }
}
