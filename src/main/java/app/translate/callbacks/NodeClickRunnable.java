/*
 * Finds the layout node under the magnify icon's screen position and has the watcher service
 * translate it. If there is no node tree yet and none is loading, it starts a background build
 * instead. While a build is loading it looks up nothing. In every case it reposts the watcher's
 * initRunnable 350 ms later.
 */
package app.translate.callbacks;

import android.util.Log;

import app.translate.engine.ScreenReader;
import app.translate.engine.ScreenTaskOwner;
import app.translate.engine.TreeBuildTask;
import app.translate.model.LayoutNode;
import app.translate.translator.watcherService;

public final class NodeClickRunnable implements Runnable {
    public final watcherService watcher;
    @Override
    public final void run() {
        int[] location = {0, 0};
        watcher.magnifyImage.getLocationOnScreen(location);
        // The probe point is 1.33 icon sizes right of and below the icon's corner, then moved up
        // by the status bar height: with iconSize 60, location (200, 500) and a 24 px status bar,
        // the offset is 79 and the point is (279, 555).
        int offset = (int) (watcher.iconSize * 1.33f);
        int x = location[0] + offset;
        int y = location[1] - watcher.statusBarHeight + offset;
        Log.e("tag2", "click up " + x + "/" + y);
        ScreenReader appState = watcher.appState;
        LayoutNode rootNode = appState.rootNode;
        LayoutNode node = null;
        if (rootNode == null && !appState.loading) {
            // no tree yet: build it in the background
            appState.loading = true;
            new TreeBuildTask(new ScreenTaskOwner(appState), appState.rootInfo).execute();
        } else if (!appState.loading) {
            // The search runs first with the flag true and, if that finds nothing, again from the
            // root with it false.
            node = appState.findNodeAt(rootNode, x, y, true);
            if (node == null) {
                node = appState.findNodeAt(appState.rootNode, x, y, false);
            }
        }
        if (node != null) {
            // Visible nodes are translated directly. Hidden nodes are translated only when their
            // text is non-empty; otherwise their subtree is dumped to the log.
            if (node.visible) {
                Log.e("tag1", "1  node found " + node.text + "/" + node.computeBounds().toString() + " / " + node.tag);
                watcher.translateAndShow(node);
            } else if (node.text != null) {
                String text = node.text;
                if (text.length() > 0) {
                    watcher.translateAndShow(node);
                    Log.e("tag1", "2  node  found but not text  " + node.text + "    /    " + node.tag);
                } else {
                    Log.e("tag1", "3  node found with no text  dumping now" + node.tag);
                    node.logTree();
                }
            } else {
                Log.e("tag1", "3  node found with no text  dumping now" + node.tag);
                node.logTree();
            }
        } else {
            Log.e("tag1", "4  node note found " + x + "/" + y);
        }
        watcher.mainHandler.postDelayed(watcher.initRunnable, 350);
    }

    public NodeClickRunnable(watcherService watcher) {
        this.watcher = watcher;
    }
}
