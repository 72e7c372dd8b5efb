/*
 * Drives the TranslatorManager singleton. Its source and target come from saved preferences, and a
 * set of language codes is seeded before getInstance; the assertions treat those codes as already
 * downloaded models. The tests cover language normalisation, the deferred model check and its
 * single finished broadcast, downloading only the missing model, reporting a failed download by
 * toast, and choosing the translation direction from the language detected in the text.
 */
package app.translate.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppTestBase;
import app.translate.model.Callback;
import app.translate.translator.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TranslatorManagerTest extends AppTestBase {
    private static final String ENGLISH = "The weather is very nice today and we are going to the beach with our friends.";
    private static final String FRENCH = "Le temps est très beau aujourd'hui et nous allons à la plage avec nos amis.";

    /**
     * Preferences are saved before getInstance because the manager reads them at once: as the
     * first test shows, pt-BR becomes pt and an empty target becomes en.
     */
    private static TranslatorManager manager(String source, String target, String... downloaded) {
        Prefs.savePref("source", source, App.instance);
        Prefs.savePref("target", target, App.instance);
        b.d.f.a.c.d_2.downloadedCodes.addAll(Arrays.asList(downloaded));
        return TranslatorManager.getInstance();
    }

    /**
     * Counts only broadcasts with this exact action, so the model check can be shown to report
     * exactly once.
     */
    private static long finishedBroadcasts() {
        return shadowOf(App.instance).getBroadcastIntents().stream()
                .map(Intent::getAction).filter("CHECKING_LANGUAGES_FISNIHED"::equals).count();
    }

    /**
     * Returns the first value the callback delivers; onComplete adds null, so null means
     * completion arrived with no message, as when the fr model has been removed.
     */
    private static String translate(TranslatorManager m, String text) throws Exception {
        List<String> out = new ArrayList<>();
        m.translate(text, new Callback() {
            public void onMessage(String newText) { out.add(newText); }
            public void onComplete() { out.add(null); }
        });
        waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    @Test
    public void initTranslatorsChecksBothModelsThenBroadcastsOnce() {
        TranslatorManager m = manager("pt-BR", "", "pt");
        assertEquals("pt", m.sourceLang);
        assertEquals("en", m.targetLang);
        // No broadcast yet, because the model check runs only once the main looper is idled.
        assertEquals(0, finishedBroadcasts());
        idle();
        assertTrue(m.sourceDownloaded);
        assertFalse(m.targetDownloaded);
        assertFalse(m.isReady());
        assertEquals(1, finishedBroadcasts());
    }

    @Test
    public void downloadModelsFetchesOnlyTheMissingModel() {
        TranslatorManager m = manager("pt", "en", "pt");
        idle();
        m.downloadModels();
        assertNull(m.sourceDownloadTask);
        assertNotNull(m.targetDownloadTask);
        idle();
        assertTrue(m.isReady());
        assertTrue(b.d.f.a.c.d_2.downloadedCodes.contains("en"));
    }

    @Test
    public void failedDownloadLeavesItNotReadyWithAToast() {
        TranslatorManager m = manager("de", "fr");
        idle();
        // With one failure queued, the assertions show that the source download takes it and the
        // target download still succeeds.
        b.d.f.a.c.d_2.nextDownloadFailure = new Exception("offline");
        m.downloadModels();
        idle();
        assertFalse(m.sourceDownloaded);
        assertTrue(m.targetDownloaded);
        assertFalse(m.isReady());
        assertEquals("Faild to download Source offline", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translateTakesTheDirectionFromTheIdentifiedLanguage() throws Exception {
        TranslatorManager m = manager("en", "fr", "en", "fr");
        idle();
        assertTrue(translate(m, ENGLISH).startsWith("[en→fr] ehT rehtaew"));
        assertTrue(translate(m, FRENCH).startsWith("[fr→en] eL spmet"));
        b.d.f.a.c.d_2.downloadedCodes.remove("fr");
        assertNull(translate(m, ENGLISH));
    }
}
