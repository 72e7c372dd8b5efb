// Stand-in for Material BottomSheetBehavior: the peek height and state of a bottom sheet view; a
// collapsed sheet taller than the peek height is pushed down so only the peek height shows.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior implements View.OnLayoutChangeListener {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private static final Map<View, BottomSheetBehavior> behaviors = new WeakHashMap<>();

    private final WeakReference<View> sheet;
    /** -1: no peek height set, the whole sheet shows. */
    private int peekHeight = -1;
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(View sheet) {
        this.sheet = new WeakReference<>(sheet);
        sheet.addOnLayoutChangeListener(this);
    }

    /** from(view): the behaviour of that sheet view. */
    public static BottomSheetBehavior G(View view) {
        if (view == null) {
            throw new IllegalArgumentException("The view is not a bottom sheet");
        }
        BottomSheetBehavior behavior = behaviors.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(view);
            behaviors.put(view, behavior);
        }
        return behavior;
    }

    /** setPeekHeight. */
    public void K(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
        apply(sheet.get());
    }

    /** setState. */
    public void L(int state) {
        if (state != STATE_EXPANDED && state != STATE_COLLAPSED) {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        this.state = state;
        apply(sheet.get());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        apply(v);
    }

    private void apply(View view) {
        if (view == null) {
            return;
        }
        int height = view.getHeight();
        boolean peeking = state == STATE_COLLAPSED && peekHeight >= 0 && height > peekHeight;
        view.setTranslationY(peeking ? height - peekHeight : 0);
    }
}
