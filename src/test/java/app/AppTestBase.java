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

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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

    /**
     * Online translation goes to a loopback server that holds the request until the returned
     * answer is called: it then answers "late", waits for the app's response callback, and returns
     * what that callback threw on its network thread.
     */
    public static Callable<List<Throwable>> holdTranslation() throws IOException {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        HttpServer held = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        held.createContext("/", exchange -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = "{\"data\":{\"translations\":[{\"translatedText\":\"late\"}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            answered.countDown();
        });
        held.start();
        LanguageHelper.apiBaseUrl = "http://127.0.0.1:" + held.getAddress().getPort() + CloudTranslateServer.PATH;
        return () -> {
            List<Throwable> uncaught = new CopyOnWriteArrayList<>();
            Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
            try {
                release.countDown();
                answered.await(5, TimeUnit.SECONDS);
                // OkHttp names its thread after the call's URL while the call and its callback run.
                String port = ":" + held.getAddress().getPort() + "/";
                for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream()
                        .anyMatch(thread -> thread.getName().contains(port)); i++) {
                    Thread.sleep(10);
                }
                Thread.sleep(100);
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(before);
                held.stop(0);
            }
            return uncaught;
        };
    }
}
