/*
 * Exercises LanguageHelper.loadSupportedLanguages against the test server and against a loopback
 * port with nothing listening. Every callback result is recorded in one list, so each test can
 * wait on its size and check the order of outcomes. A good load stores the list under the
 * supportedLanguages preference, and the next load is answered from it with no new request.
 * Failures report an error code and leave the preference empty.
 */
package app.translate.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.AppTestBase;
import app.translate.model.Language;
import app.translate.translator.SplashActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class LanguageHelperTest extends AppTestBase {
    /**
     * Holds language lists and Integer error codes in arrival order, so a whole run can be
     * compared with List.of(-2, -1).
     */
    private final List<Object> results = new ArrayList<>();
    private final LanguageHelper.LanguageCallback callback = new LanguageHelper.LanguageCallback() {
        public void onLanguagesLoaded(List<Language> languages) {
            results.add(languages);
        }

        public void onLoadError(int error) {
            results.add(error);
        }
    };

    /**
     * Binds an ephemeral loopback port and closes it before returning, so the URL names a port
     * that should refuse connections, giving an IOException rather than an HTTP status.
     */
    private static String closedPortUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/language/translate/v2";
        }
    }

    @Test
    public void firstLoadFetchesAndCachesTheListAndTheNextUsesTheCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LanguageHelper.loadSupportedLanguages(activity, callback);
        waitFor(() -> results.size() == 1);
        assertTrue(Prefs.getStringPref("supportedLanguages", activity).contains("\"French\""));
        // The count is taken after the first load, so the equality below shows that the second
        // load made no request.
        int requests = server().requests;

        LanguageHelper.loadSupportedLanguages(activity, callback);
        waitFor(() -> results.size() == 2);
        assertEquals(requests, server().requests);
        assertTrue(((List<Language>) results.get(1)).stream().anyMatch(l -> l.code.equals("fr") && l.name.equals("French")));
    }

    @Test
    public void failedFetchReportsMinus2ForAnErrorStatusAndMinus1ForAnIOException() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown path makes the server answer with an error status, which is reported as -2.
        LanguageHelper.apiBaseUrl = server().baseUrl() + "/missing";
        LanguageHelper.loadSupportedLanguages(activity, callback);
        waitFor(() -> results.size() == 1);
        LanguageHelper.apiBaseUrl = closedPortUrl();
        LanguageHelper.loadSupportedLanguages(activity, callback);
        waitFor(() -> results.size() == 2);
        assertEquals(List.of(-2, -1), results);
        assertEquals("", Prefs.getStringPref("supportedLanguages", activity));
    }

    @Test
    public void splashFirstLaunchFetchWithNoServerReachableDoesNotCrash() throws Exception {
        String url = LanguageHelper.apiBaseUrl = closedPortUrl();
        // Keeps scheme, host and port, the part the wait below looks for in thread names.
        String host = url.substring(0, url.indexOf("/language"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        // OkHttp names its thread after the call until the failure callback has returned.
        waitFor(() -> ShadowLog.getLogsForTag("tag2").stream().anyMatch(l -> l.msg.startsWith("exception"))
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().contains(host)));
        // Lets any work posted by the failed call run before the preference is checked to still be
        // empty.
        idle();
        assertEquals("", Prefs.getStringPref("supportedLanguages", null));
    }
}
