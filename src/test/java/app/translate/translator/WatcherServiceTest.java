/*
 * Robolectric tests for watcherService, the floating translator. The service goes foreground with
 * three overlay windows. Its icon can be dragged, snaps to an edge and shuts the service down when
 * dropped on the close target. A held touch reads another app's screen through
 * MyAccessibilityService and shows a translation. Translation tests cover the note cache, lookups
 * against server(), and the on-device translator. Helpers build the service, send touches to
 * watcherView and idle after each one, and show a node that already carries a note.
 */
package app.translate.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.PopupWindow;

import app.AppTestBase;
import app.translate.engine.DisplayUtils;
import app.translate.engine.LanguageHelper;
import app.translate.engine.Prefs;
import app.translate.model.LayoutNode;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class WatcherServiceTest extends AppTestBase {
    /**
     * The service under test, set by start(); tests read its public views and window params
     * directly.
     */
    watcherService s;

    @Before
    public void grant() {
        // Without overlay permission the service stops itself during create, as the saved-position
        // test shows.
        ShadowSettings.setCanDrawOverlays(true);
        DisplayUtils.width = DisplayUtils.screenWidth; // as MainActivity sets them
        DisplayUtils.height = DisplayUtils.screenHeight;
    }

    void start() {
        // Only create() runs here; no start command is sent.
        s = Robolectric.buildService(watcherService.class).create().get();
        idle();
    }

    List<View> windows() {
        // Lists the views added through the window manager in the order they were added. The start
        // test expects ontopView, closeView, then watcherView.
        return ((ShadowWindowManagerImpl) Shadow.extract(s.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void touch(int action, int x, int y) {
        // Every touch goes to the icon view with down time, event time and meta state all 0.
        s.watcherView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    LayoutNode shown(String note) {
        // A non-null note acts as a cached translation, so translateAndShow shows it as is. The
        // cache test checks this with "cached".
        LayoutNode node = new LayoutNode(new Rect(40, 100, 200, 140), "good morning", null);
        node.note = note;
        s.translateAndShow(node);
        idle();
        return node;
    }

    PopupWindow tapTranslation() {
        shown("bonjour");
        s.textView.performClick();
        // Clicking the translation text opens the action popup; the shadow application keeps the
        // latest popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void startGoesForegroundWithThreeWindowsAndShowsTickerAfter3s() {
        start();
        Notification n = shadowOf(s).getLastForegroundNotification();
        assertEquals(R.layout.service_watcher_notification, n.contentView.getLayoutId());
        assertEquals(s.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(List.of(s.ontopView, s.closeView, s.watcherView), windows());
        // With no saved position the icon starts at the left edge, half way down the screen.
        assertEquals(0, s.watcherParams.x);
        assertEquals(DisplayUtils.screenHeight / 2, s.watcherParams.y);
        // After 2900 ms the ticker is still hidden; after 100 ms more it shows, so it appears at 3
        // s.
        later(2900);
        assertEquals(View.GONE, s.tickerImage.getVisibility());
        later(100);
        assertEquals(View.VISIBLE, s.tickerImage.getVisibility());
    }

    @Test
    public void startUsesSavedPositionAndStopsWithoutOverlayPermission() {
        // Positions are stored as strings, and start() reads them back as ints 260 and 90.
        Prefs.savePref("floater_x", "260", App.instance);
        Prefs.savePref("floater_y", "90", App.instance);
        start();
        assertEquals(260, s.watcherParams.x);
        assertEquals(90, s.watcherParams.y);
        ShadowSettings.setCanDrawOverlays(false);
        // With permission denied, this second instance stops itself before building its views.
        // watcherView stays null, and the three windows counted belong to the first instance.
        watcherService denied = Robolectric.buildService(watcherService.class).create().get();
        assertTrue(shadowOf(denied).isStoppedBySelf());
        assertNull(denied.watcherView);
        assertEquals(3, windows().size());
    }

    @Test
    public void dragMovesSnapsToNearerEdgeAndDropOnCloseTargetShutsDown() throws Exception {
        start();
        shown("x");
        // Pressing the icon hides the translation overlay and shows the magnifier. The close
        // target stays hidden at first and is visible by 1500 ms.
        touch(MotionEvent.ACTION_DOWN, 30, 260);
        assertEquals(View.GONE, s.ontopView.getVisibility());
        assertEquals(View.VISIBLE, s.magnifyImage.getVisibility());
        assertEquals(View.GONE, s.closeView.getVisibility());
        later(1500);
        assertEquals(View.VISIBLE, s.closeView.getVisibility());
        touch(MotionEvent.ACTION_MOVE, 400, 200);
        // Worked numbers: a move to (400, 200) puts the icon at x 250 and y 200 - 60 -
        // statusBarHeight. The close target is at alpha 0.4 because the finger is away from it.
        assertEquals(250, ((WindowManager.LayoutParams) s.watcherView.getLayoutParams()).x);
        assertEquals(200 - 60 - s.statusBarHeight, s.watcherParams.y);
        assertEquals(0.4f, s.closeView.getAlpha(), 0f);
        touch(MotionEvent.ACTION_UP, 400, 200);
        // Releasing at x 400 snaps the icon to the right edge, width - iconSize. The final x and y
        // are saved as strings for the next start.
        assertEquals(DisplayUtils.width - s.iconSize, s.watcherParams.x);
        assertEquals(String.valueOf(s.watcherParams.x), Prefs.getStringPref("floater_x", s));
        assertEquals(String.valueOf(s.watcherParams.y), Prefs.getStringPref("floater_y", s));
        assertEquals(View.GONE, s.closeView.getVisibility());
        later(3000);
        assertEquals(View.VISIBLE, s.tickerImage.getVisibility());
        // A drag that ends at x 160 snaps the icon to the left edge, x 0.
        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 160, 200);
        touch(MotionEvent.ACTION_UP, 160, 200);
        assertEquals(0, s.watcherParams.x);
        MyAccessibilityService reader = Robolectric.buildService(MyAccessibilityService.class).create().get();
        screen(reader, "good morning dear friends");
        // The server's translation prefixes the language in brackets and reverses the word order:
        // "good morning dear friends" becomes "[en] friends dear morning good".
        holdUntilShown("[en] friends dear morning good");
        // Moving to (280, height) reaches the close target, which turns fully opaque at alpha 1.
        // Releasing there removes every window and stops the service, checked after 600 ms.
        touch(MotionEvent.ACTION_MOVE, 280, DisplayUtils.height);
        assertEquals(1f, s.closeView.getAlpha(), 0f);
        touch(MotionEvent.ACTION_UP, 280, DisplayUtils.height);
        later(600);
        assertTrue(windows().isEmpty());
        assertTrue(shadowOf(s).isStoppedBySelf());
        assertTrue(shadowOf(s).isForegroundStopped());
        // After shutdown, a newly started service reads the next screen through the same reader.
        screen(reader, "fresh bread every morning");
        start();
        holdUntilShown("[en] morning every bread fresh");
    }

    /** Another app's screen comes up: one text over all of it. */
    static void screen(MyAccessibilityService reader, String text) {
        // The root frame and its one TextView both span the whole display, so any touch point lies
        // over the text; the package name marks the screen as another app's.
        AccessibilityNodeInfo root = ScreenLookUpTest.node("android.widget.FrameLayout", null, 0, 0, DisplayUtils.width, DisplayUtils.height);
        shadowOf(root).addChild(ScreenLookUpTest.node("android.widget.TextView", text, 0, 0, DisplayUtils.width, DisplayUtils.height));
        ScreenLookUpTest.event(reader, "com.example.other", root);
    }

    void holdUntilShown(String translation) throws InterruptedException {
        // Pressing at (30, 200) and holding for 200 ms starts the lookup under the finger; the
        // wait ends once the text view shows the expected translation.
        touch(MotionEvent.ACTION_DOWN, 30, 200);
        later(200);
        waitFor(() -> translation.equals(s.textView.getText().toString()));
    }

    @Test
    public void translateOnlineShowsAndCachesTranslationOrShowsFaild() throws Exception {
        start();
        LayoutNode node = new LayoutNode(new Rect(), "good morning", null);
        // The online result is shown, stored in node.note and ends with the progress bar hidden.
        s.translateOnline(node);
        waitFor(() -> "[en] morning good".equals(s.textView.getText().toString()));
        assertEquals("[en] morning good", node.note);
        assertEquals(View.GONE, s.progressBar.getVisibility());
        // Pointing the API at the /refused path makes the lookup fail, and the text view shows
        // "faild".
        LanguageHelper.apiBaseUrl = server().baseUrl() + "/refused";
        s.translateOnline(new LayoutNode(new Rect(), "other", null));
        waitFor(() -> "faild".equals(s.textView.getText().toString()));
    }

    @Test
    public void translateAndShowUsesCacheThenOnDeviceTranslatorWithoutNetwork() throws Exception {
        start();
        // The request count is kept so the end of the test can prove the on-device path never
        // reached the server.
        int requests = server().requests;
        shown("cached");
        assertEquals("cached", s.textView.getText().toString());
        Prefs.savePref("source", "fr", App.instance);
        Prefs.savePref("target", "en", App.instance);
        // Adding fr and en to downloadedCodes lets TranslatorManager become ready once idle() runs
        // its setup.
        b.d.f.a.c.d_2.downloadedCodes.addAll(List.of("fr", "en"));
        app.translate.engine.TranslatorManager.getInstance();
        idle();
        assertTrue(app.translate.engine.TranslatorManager.getInstance().isReady());
        s.hidePopup();
        LayoutNode node = shown(null);
        // The on-device result reverses each word, "good morning" giving "doog gninrom". It is
        // cached into the note.
        waitFor(() -> s.textView.getText().toString().endsWith("] doog gninrom"));
        assertEquals(s.textView.getText().toString(), node.note);
        assertEquals(requests, server().requests);
    }

    @Test
    public void overlayPopupCopiesSharesOpensAndBackOrOutsideTouchHides() {
        start();
        PopupWindow popup = tapTranslation();
        assertTrue(popup.isShowing());
        // Copy puts the note "bonjour" on the clipboard, shows a toast and closes both the popup
        // and the overlay.
        popup.getContentView().findViewById(R.id.copy).performClick();
        assertEquals("bonjour", ((ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Translation copied", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, s.ontopView.getVisibility());
        // Each action closes the popup, so tapTranslation opens a new one before every click.
        tapTranslation().getContentView().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("bonjour", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tapTranslation().getContentView().findViewById(R.id.open).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Open sends the source text and its translation to MainActivity as the extras "text" and
        // "translate".
        assertEquals("good morning", open.getStringExtra("text"));
        assertEquals("bonjour", open.getStringExtra("translate"));
        shown("bonjour");
        assertEquals(View.VISIBLE, s.ontopView.getVisibility());
        s.ontopView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, s.ontopView.getVisibility());
        shown("bonjour");
        // A touch at (300, 400) lies outside the node's bounds (40, 100, 200, 140) and hides the
        // overlay just as Back does.
        s.ontopView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        assertEquals(View.GONE, s.ontopView.getVisibility());
    }
}
