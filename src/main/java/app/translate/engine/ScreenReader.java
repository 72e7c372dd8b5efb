/*
 * Turns an accessibility node hierarchy into a LayoutNode tree and answers which node lies under a
 * screen point. buildNodeTree recurses depth-first from rootInfo, storing each node's bounds
 * relative to its parent and using visible to mark whether its text should be translated;
 * TreeBuildTask runs it in the background and stores the result in rootNode. findNodeAt then
 * searches that tree, and statusBarHeight, read once in the constructor, is what TreeBuildTask
 * subtracts from the root's bounds.
 */
package app.translate.engine;

import android.graphics.Rect;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import app.translate.model.LayoutNode;
import app.translate.translator.App;

public class ScreenReader {
    public boolean ready = false;
    public boolean loading = false;
    public int statusBarHeight;
    public static ScreenReader instance;

    public LayoutNode rootNode;
    public AccessibilityNodeInfo rootInfo;
    public ScreenReader(){
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, so the height
        // falls back to 0.
        int resourceId = App.instance.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0)
            statusBarHeight = App.instance.getResources().getDimensionPixelSize(resourceId);
        else
            statusBarHeight = 0;
        Log.e("tag1", "status bar hight " + statusBarHeight);
    }

    /**
     * Returns null for a null node or one without a class name, and the loop below drops such
     * children from their parent's list.
     */
    public final LayoutNode buildNodeTree(AccessibilityNodeInfo node, LayoutNode parent){
        if (node == null || node.getClassName() == null)
            return null;
        Rect bounds = new Rect();
        node.getBoundsInScreen(bounds);
        // Bounds are stored relative to the parent's bounds
        if(parent != null){
            // For example, a child at screen left 150 under a parent whose computeBounds().left is
            // 100 stores left 50.
            bounds.left = bounds.left - parent.computeBounds().left;
            bounds.right  = bounds.right - parent.computeBounds().left;
            bounds.top = bounds.top - parent.computeBounds().top;
            bounds.bottom  = bounds.bottom - parent.computeBounds().top;
        }
        String className = node.getClassName().toString();
        boolean shouldTranslate = true;
        String text = "";

        // Class names match by substring, so any class whose name contains TextView, EditText or
        // Button lands here; such nodes keep even empty text and are excluded only when getText is
        // null.
        if(className.contains(TextView.class.getSimpleName())
               || className.contains(EditText.class.getSimpleName())
               || className.contains(Button.class.getSimpleName())){
            if(node.getText()!=null)
                text = node.getText().toString();
            else
                shouldTranslate = false;
        }else if(className.contains(VideoView.class.getSimpleName())
                || className.contains(WebView.class.getSimpleName())
                || className.contains(ImageView.class.getSimpleName())){
            // Media, web and image nodes are never marked for translation, but their children are
            // still walked below.
            shouldTranslate = false;
        }else{
            // Any other class is marked only when it carries non-empty text.
            if(node.getText()!=null&&node.getText().length()>0)
                text = node.getText().toString();
            else
                shouldTranslate = false;
        }

        LayoutNode layoutNode = new LayoutNode(bounds, text, parent);
        layoutNode.tag = className;
        // findNodeAt's onlyVisible filter reads this flag, so visible here means the node is meant
        // to be translated.
        layoutNode.visible = shouldTranslate;

        // A null child from getChild hits the null check at the top and is skipped.
        for(int i = 0 ; i < node.getChildCount() ; i++){
            LayoutNode childNode = buildNodeTree(node.getChild(i), layoutNode);
            if(childNode!=null)
                layoutNode.children.add(childNode);
        }
        return layoutNode;
    }


    /**
     * Edges are inclusive, so a point on the right or bottom border counts as inside; with
     * onlyVisible a node not marked for translation never matches.
     */
    public boolean containsPoint(LayoutNode node, int x, int y, boolean onlyVisible){
        Rect bounds = node.computeBounds();
        if(onlyVisible && !node.visible)
            return false;
        return (bounds.left <= x && bounds.right >= x
                && bounds.top <= y && bounds.bottom >= y);

    }

    /**
     * Returns the deepest match, testing a node itself only after none of its children matched.
     * Children are not pruned by their parent's bounds, so a child reaching outside its parent can
     * still be found.
     */
    public LayoutNode findNodeAt(LayoutNode node, int x, int y, boolean onlyVisible){
        if(node == null)
            return null;
        // Children are searched last to first so the topmost node wins
        for(int i = node.children.size()-1 ; i >= 0 ; i--){
            LayoutNode childSearch = findNodeAt(node.children.get(i), x, y, onlyVisible);
            if(childSearch != null)
                return childSearch;
        }
        if(containsPoint(node, x, y, onlyVisible))
            return node;
        else
            return null;
    }

}
