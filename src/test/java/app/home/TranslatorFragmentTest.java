/*
 * Exercises the translator tab: typed and mic input, online translation against the test server,
 * failures, clipboard, sharing, speech output, and on-device translation once both models are
 * present. open saves LanguagesSet=1 and the two codes, then builds MainActivity; openTab, which
 * LanguagePickerTest also uses, clicks the tab and returns the fragment. Each online result is the
 * target code in brackets followed by the input's words in reverse order, and server().requests
 * tells online work from on-device work.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import app.AppTestBase;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.translator.App;
import app.translate.translator.MainActivity;
import app.translate.translator.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class TranslatorFragmentTest extends AppTestBase {
    private MainActivity activity;

    /**
     * Needs an activity that is already built; idle runs after the click so that currentFragment
     * holds the translator fragment before the cast.
     */
    static TranslatorFragment openTab(MainActivity activity) {
        activity.findViewById(R.id.translator).performClick();
        idle();
        return (TranslatorFragment) activity.currentFragment;
    }

    private TranslatorFragment open(String source, String target) {
        Prefs.savePref("LanguagesSet", "1", App.instance);
        Prefs.savePref("source", source, App.instance);
        Prefs.savePref("target", target, App.instance);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return openTab(activity);
    }

    @Test
    public void translateShowsServerTranslationForSavedTarget() throws Exception {
        TranslatorFragment f = open("en", "fr");
        f.inputField.setText("good morning all");
        f.rootView.findViewById(R.id.translate2).performClick();
        // The progress bar is visible while the request runs and gone once the result is shown.
        assertEquals(View.VISIBLE, f.progressBar.getVisibility());
        waitFor(() -> f.outputField.length() > 0);
        assertEquals("[fr] all morning good", f.outputField.getText().toString());
        assertEquals(View.GONE, f.progressBar.getVisibility());

        // Leaving for settings while a held translation is pending must leave answer.call with no
        // Throwables.
        Callable<List<Throwable>> answer = holdTranslation();
        f.translate("good night");
        activity.findViewById(R.id.settings).performClick();
        idle();
        assertEquals(List.of(), answer.call());
    }

    @Test
    public void emptyInputSendsNothingAndEmptyTargetMeansEnglish() throws Exception {
        // The target is saved as empty, and the result below is tagged [en], so an empty target is
        // translated to English.
        TranslatorFragment f = open("fr", "");
        int before = server().requests;
        // With empty input the translate button sends no request, and the progress bar stays gone.
        f.rootView.findViewById(R.id.translate2).performClick();
        idle();
        assertEquals(before, server().requests);
        assertEquals(View.GONE, f.progressBar.getVisibility());
        f.translate("bonjour tout");
        waitFor(() -> f.outputField.length() > 0);
        assertEquals("[en] tout bonjour", f.outputField.getText().toString());
    }

    @Test
    public void serverErrorOrNoServerShowsToastAndEmptiesOutput() throws Exception {
        TranslatorFragment f = open("en", "fr");
        // Binds a free port and closes it at once, giving a local address with no server behind
        // it.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Two failures: a path on the test server expected to fail, and the closed port.
        // apiBaseUrl is static, so each assignment redirects the following translate call. Each
        // attempt must show a "Cant translate" toast, empty the old output and hide the progress
        // bar.
        String[] urls = {server().baseUrl() + "/refused", "http://127.0.0.1:" + port + "/language/translate/v2"};
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < urls.length; i++) {
            LanguageHelper.apiBaseUrl = urls[i];
            f.outputField.setText("old");
            f.translate("good morning");
            // The target toast count grows per attempt, e.g. the second URL waits for the starting
            // count plus 2, so the first attempt's toast cannot satisfy the second wait.
            int shown = toasts + i + 1;
            waitFor(() -> ShadowToast.shownToastCount() == shown);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cant translate"));
            assertEquals("", f.outputField.getText().toString());
            assertEquals(View.GONE, f.progressBar.getVisibility());
        }
    }

    @Test
    public void clearCopyAndShareActOnTheFields() {
        TranslatorFragment f = open("en", "fr");
        f.inputField.setText("hello");
        f.outputField.setText("bonjour");
        f.rootView.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bonjour", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Translation copied", ShadowToast.getTextOfLatestToast());
        f.rootView.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bonjour", share.getStringExtra(Intent.EXTRA_TEXT));
        f.rootView.findViewById(R.id.clear).performClick();
        assertEquals("", f.inputField.getText().toString() + f.outputField.getText());
    }

    @Test
    public void audioButtonsSpeakTheirFieldOrSayTheLanguageIsUnsupported() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        TranslatorFragment f = open("en", "fr");
        // Only English is registered with the TTS shadow, so the French target button is dimmed to
        // alpha 0.5. Tapping it adds no speech, leaves "hello" as the only spoken text and shows
        // the unsupported toast.
        assertEquals(0.5f, f.targetAudioButton.getAlpha(), 0);
        f.inputField.setText("hello");
        f.outputField.setText("bonjour");
        f.sourceAudioButton.performClick();
        assertEquals("hello", shadowOf(TextToSpeechHelper.getInstance().tts).getLastSpokenText());
        f.targetAudioButton.performClick();
        assertEquals(Arrays.asList("hello"), shadowOf(TextToSpeechHelper.getInstance().tts).getSpokenTextList());
        assertEquals("Text to speech not supported for this language", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void micResultFillsTheInputAndIsTranslated() throws Exception {
        TranslatorFragment f = open("de", "fr");
        f.rootView.findViewById(R.id.mic).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The recognizer is started with request code 134354 and the source code as
        // EXTRA_LANGUAGE. Of the two results, only the first fills the input and is translated:
        // "guten Tag" to fr gives "[fr] Tag guten".
        assertEquals(134354, started.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals("de", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("guten Tag", "gute Nacht")));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("guten Tag", f.inputField.getText().toString());
        waitFor(() -> f.outputField.length() > 0);
        assertEquals("[fr] Tag guten", f.outputField.getText().toString());
    }

    @Test
    public void withBothModelsTypingTranslatesOnTheDevice() throws Exception {
        // Both codes in downloadedCodes let TranslatorManager become ready. Typing alone then
        // produces output without the button, and the unchanged request count shows the server was
        // not called. The output is tagged [en→fr] with each word's letters reversed and trailing
        // punctuation kept last, e.g. "beach." becomes "hcaeb.".
        b.d.f.a.c.d_2.downloadedCodes.addAll(Arrays.asList("en", "fr"));
        TranslatorFragment f = open("en", "fr");
        waitFor(() -> TranslatorManager.getInstance().isReady());
        int before = server().requests;
        f.inputField.setText("The weather is very nice today and we are going to the beach.");
        waitFor(() -> f.outputField.length() > 0);
        assertEquals("[en→fr] ehT rehtaew si yrev ecin yadot dna ew era gniog ot eht hcaeb.", f.outputField.getText().toString());
        assertEquals(before, server().requests);
    }
}
