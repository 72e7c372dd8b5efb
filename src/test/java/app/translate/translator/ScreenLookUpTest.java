/*
 * Builds a small accessibility tree in setup: a full-screen root holding a text node elsewhere and
 * a box that contains the text "good morning". It feeds this tree to MyAccessibilityService as
 * window-content events. One test holds the watcherService bubble over the box and follows the
 * shared ScreenReader state from the captured root to a LayoutNode tree, the translated text and
 * the position of its holder. The other test checks which event packages may replace the root and
 * when the tree is dropped.
 */
package app.translate.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.AppTestBase;
import app.translate.engine.DisplayUtils;
import app.translate.engine.ScreenReader;
import app.translate.model.LayoutNode;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowSettings;

public class ScreenLookUpTest extends AppTestBase {
    MyAccessibilityService reader;
    AccessibilityNodeInfo root;
    AccessibilityNodeInfo text;

    @Before
    public void screen() {
        ShadowSettings.setCanDrawOverlays(true);
        DisplayUtils.width = DisplayUtils.screenWidth;
        DisplayUtils.height = DisplayUtils.screenHeight;
        reader = Robolectric.buildService(MyAccessibilityService.class).create().get();
        reader.onServiceConnected();
        root = node("android.widget.FrameLayout", null, 0, 0, 320, 470);
        AccessibilityNodeInfo box = node("android.view.ViewGroup", "box", 0, 300, 320, 400);
        text = node("android.widget.TextView", "good morning", 50, 330, 250, 370);
        shadowOf(root).addChild(node("android.widget.TextView", "elsewhere", 0, 50, 320, 90));
        shadowOf(root).addChild(box);
        shadowOf(box).addChild(text);
    }

    static AccessibilityNodeInfo node(String cls, String label, int l, int t, int r, int b) {
        AccessibilityNodeInfo n = AccessibilityNodeInfo.obtain();
        n.setClassName(cls);
        n.setText(label);
        n.setBoundsInScreen(new Rect(l, t, r, b));
        return n;
    }

    static void event(MyAccessibilityService reader, String pkg, AccessibilityNodeInfo source) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        e.setPackageName(pkg);
        ((ShadowAccessibilityRecord) Shadow.extract(e)).setSourceNode(source);
        reader.onAccessibilityEvent(e);
    }

    static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void holdingTheBubbleShowsTranslationOfTheTextUnderTheMagnifier() throws Exception {
        event(reader, "com.example.reader", text);
        watcherService s = Robolectric.buildService(watcherService.class).create().get();
        ScreenReader state = s.appState;
        assertEquals(root, state.rootInfo);
        // An ACTION_DOWN with no ACTION_UP is the hold; 200 ms of looper time pass before the tree
        // is awaited.
        s.watcherView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 260, 0));
        later(200);
        waitFor(() -> state.rootNode != null && !state.loading);
        // Root bounds are shifted up by the status bar height: top 0 becomes -statusBarHeight and
        // bottom 470 becomes 470 - statusBarHeight.
        assertEquals(new Rect(0, -s.statusBarHeight, 320, 470 - s.statusBarHeight), state.rootNode.bounds);
        LayoutNode box = state.rootNode.children.get(1);
        // The text's bounds are relative to its box at 0,300: 50,330 becomes 50,30, and 250,370
        // becomes 250,70.
        assertEquals(new Rect(50, 30, 250, 70), box.children.get(0).bounds);
        // Expected is "good morning" with its words reversed and tagged [en].
        waitFor(() -> "[en] morning good".equals(s.textView.getText().toString()));
        assertSame(box.children.get(0), s.currentText);
        // The holder sits 2 px left of and above the text in screen terms: x is 50 - 2 = 48, and y
        // is 330 - statusBarHeight - 2.
        assertEquals(48, (int) s.textHolder.getX());
        assertEquals(330 - s.statusBarHeight - 2, (int) s.textHolder.getY());
        assertEquals(View.VISIBLE, s.ontopView.getVisibility());
        // Changing the node's note and waiting 700 ms must not replace the translation already
        // shown.
        s.currentText.note = "changed";
        later(700);
        assertEquals("[en] morning good", s.textView.getText().toString());
    }

    @Test
    public void accessibilityEventsKeepForeignRootsAndResetTreeOnlyWhenNotTouching() {
        ScreenReader state = ScreenReader.instance;
        event(reader, "com.example.reader", text);
        assertEquals(root, state.rootInfo);
        // Events from the app's own package and from com.android.systemui both leave rootInfo on
        // the earlier root.
        event(reader, reader.getPackageName(), node("android.widget.FrameLayout", null, 0, 0, 1, 1));
        event(reader, "com.android.systemui", node("android.widget.FrameLayout", null, 0, 0, 1, 1));
        assertEquals(root, state.rootInfo);
        // With ready true the tree survives a new event; after ready is set false, the same event
        // clears rootNode.
        state.rootNode = new LayoutNode(new Rect(), "", null);
        state.ready = true;
        event(reader, "com.example.reader", text);
        assertNotNull(state.rootNode);
        state.ready = false;
        event(reader, "com.example.reader", text);
        assertNull(state.rootNode);
    }
}
