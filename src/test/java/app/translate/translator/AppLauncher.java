/*
 * Points LanguageHelper.apiBaseUrl at a CloudTranslateServer and then polls the splash for the
 * activity it starts. That activity is built from the captured Intent, and its visible view tree
 * is printed; the server is stopped in the finally block on every path.
 */
package app.translate.translator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.translate.engine.LanguageHelper;

import cloudtranslate.CloudTranslateServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, as Android does it with Robolectric as the host: the App is created, then the
 * launcher activity; the activity that the splash starts is followed, and its screen printed.
 * Run with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        CloudTranslateServer server = CloudTranslateServer.start();
        LanguageHelper.apiBaseUrl = server.baseUrl();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // Polls up to 50 times with 100 ms of main-looper time each, so the splash gets at
            // most five simulated seconds to start something.
            for (int i = 0; i < 50 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("SplashActivity started " + (next == null ? "nothing" : next.getComponent().getClassName())
                    + (splash.isFinishing() ? " and finished" : ""));
            // With nothing started there is no screen to print, and the finally block still stops
            // the server.
            if (next == null) {
                return;
            }
            // Building from the captured Intent hands MainActivity whatever extras the splash set.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("MainActivity, current tab " + main.currentFragment.getClass().getSimpleName() + ":");
            print(main.getWindow().getDecorView(), "  ");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first. A view that is not VISIBLE is skipped together with all its children, and only
     * views with a resource id or text get a line, each level indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids of zero or below count as no id, so getResourceEntryName is only asked about
        // positive ids.
        String id = view.getId() <= 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        if (!id.isEmpty() || view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
