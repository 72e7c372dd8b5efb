// Stand-in for AndroidX RecyclerView: a scrolling list that creates and binds a view for every item
// of its adapter, in a linear layout of the layout manager's orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private LinearLayoutManager layoutManager = new LinearLayoutManager(VERTICAL, false);
    private Adapter<?> adapter;
    /** A ScrollView or HorizontalScrollView holding {@link #items}. */
    private FrameLayout scroller;
    private LinearLayout items;
    /** The holders shown, in adapter order. */
    private final List<ViewHolder> holders = new ArrayList<>();
    private int pendingScroll = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildContainer();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        buildContainer();
        refill();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.notifier.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.notifier.views.add(this);
        }
        items.removeAllViews();
        holders.clear();
        refill();
    }

    /** scrollToPosition: a position past the end scrolls to the last item. */
    public void l0(int position) {
        pendingScroll = Math.max(0, position);
        requestLayout();
    }

    private void buildContainer() {
        if (items != null) {
            items.removeAllViews();
        }
        holders.clear();
        removeAllViews();
        Context context = getContext();
        boolean vertical = layoutManager.orientation == VERTICAL;
        scroller = vertical ? new ScrollView(context) : new HorizontalScrollView(context);
        items = new LinearLayout(context);
        items.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (layoutManager.reverse) {
            // Reversed lists start at the far end, so a short list sits at the bottom (or end).
            items.setGravity(vertical ? Gravity.BOTTOM : Gravity.END);
            if (vertical) {
                ((ScrollView) scroller).setFillViewport(true);
            } else {
                ((HorizontalScrollView) scroller).setFillViewport(true);
            }
        }
        scroller.addView(items, new FrameLayout.LayoutParams(
                vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT));
        addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Re-creates the item views from the adapter, reusing the holders of the same view type. */
    void refill() {
        Map<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
        for (ViewHolder holder : holders) {
            pool.computeIfAbsent(holder.viewType, t -> new ArrayDeque<>()).add(holder);
        }
        holders.clear();
        items.removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ArrayDeque<ViewHolder> free = pool.get(type);
            ViewHolder holder = free != null && !free.isEmpty() ? free.poll() : adapter.create(items, type);
            adapter.bind(holder, position);
            holders.add(holder);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder = holders.get(layoutManager.reverse ? count - 1 - i : i);
            items.addView(holder.itemView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScroll >= 0) {
            int position = pendingScroll;
            pendingScroll = -1;
            if (!holders.isEmpty()) {
                View item = holders.get(Math.min(position, holders.size() - 1)).itemView;
                if (layoutManager.orientation == VERTICAL) {
                    scroller.scrollTo(0, item.getTop());
                } else {
                    scroller.scrollTo(item.getLeft(), 0);
                }
            }
        }
    }

    /** Gives the list its items: the holders are created and bound here. */
    public abstract static class Adapter<VH extends ViewHolder> {

        /** notifier.b() tells the lists showing this adapter that its data changed. */
        public final Notifier notifier = new Notifier();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        final VH create(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.viewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    /** The observers of one adapter. */
    public static class Notifier {

        final List<RecyclerView> views = new ArrayList<>();

        /** notifyDataSetChanged. */
        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.refill();
            }
        }
    }

    /** One item view. */
    public static class ViewHolder {

        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
