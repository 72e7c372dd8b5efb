/*
 * Builds a tree of labelled rectangles and draws it onto a Canvas. Each node keeps bounds relative
 * to its parent. draw paints visible nodes and then recurses into their children, and logTree
 * prints every non-root node with its absolute bounds. The constructor sets parent but does not
 * add the node to the parent's children list.
 */
package app.translate.model;

import Views.UVIEW;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LayoutNode {
    public String tag = "";
    public String text;
    public Rect bounds;
    public List<LayoutNode> children;
    public LayoutNode parent;
    public boolean visible = false;
    public String note = null;
    public LayoutNode(Rect bounds, String text, LayoutNode parent) {
        this.children = new ArrayList<>();
        this.bounds = bounds;
        this.text = text;
        this.parent = parent;
    }

    /**
     * Children are drawn after their parent, so they appear on top, and an invisible node still
     * draws its visible descendants.
     */
    public void draw(Canvas canvas) {
        Rect bounds = computeBounds();

        if (visible) {
            canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, 20, 20, UVIEW.fillPaint);
            canvas.drawText(text, bounds.centerX(), bounds.centerY(), UVIEW.redTextPaint);
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(canvas);
        }
    }

    // Node bounds are stored relative to the parent's left/top corner.
    public Rect computeBounds() {
        // The whole chain to the root is recomputed on every call, so cost grows with depth.
        // Example: root (10,20,100,80) and child (5,5,50,30) give the child (15,25,60,50); a root
        // is offset by an empty Rect, that is zero.
        Rect result = new Rect();
        Rect parentBounds;
        if (parent != null) {
            parentBounds = parent.computeBounds();
        } else {
            parentBounds = new Rect();
        }
        result.left = bounds.left + parentBounds.left;
        result.right = bounds.right + parentBounds.left;
        result.top = bounds.top + parentBounds.top;
        result.bottom = bounds.bottom + parentBounds.top;

        return result;
    }

    /**
     * The root has no parent, so it is not logged itself, but its children are.
     */
    public void logTree(){
        if(parent != null){
            Log.e("nodeData", "tag1 node info "+parent.tag+"   /  "+text+"           "+computeBounds().toString()+"     "+tag);
        }
        for(int i=0;i<children.size();i++){
            children.get(i).logTree();
        }
    }
}
