package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.engine.ScreenReader;
import app.translate.engine.TextToSpeechHelper;
import app.translate.engine.TranslatorManager;
import app.translate.model.ChatMessage;

import cloudtranslate.CloudTranslateServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets a new App from Robolectric; the app's process-wide singletons are dropped so they
 * are made again against it, and online translation goes to the stand-in server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static CloudTranslateServer server;

    public static synchronized CloudTranslateServer server() throws IOException {
        if (server == null) {
            server = CloudTranslateServer.start();
        }
        return server;
    }

    @Before
    public void resetApp() throws IOException {
        Prefs.prefs = null;
        TranslatorManager.instance = null;
        TextToSpeechHelper.instance = null;
        ScreenReader.instance = null;
        ChatMessage.conversations.clear();
        b.d.f.a.c.d_2.downloadedCodes.clear();
        LanguageHelper.apiBaseUrl = server().baseUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: network and background work answer on
     * other threads and post back.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
