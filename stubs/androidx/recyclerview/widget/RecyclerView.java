// Stand-in for AndroidX RecyclerView: a vertical scrolling list that creates and binds a view for every
// item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    public static final int VERTICAL = 1;

    private Adapter<?> adapter;
    private final LinearLayout items;
    private int pendingScroll = -1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.notifier.views.remove(this);
        }
        this.adapter = adapter;
        adapter.notifier.views.add(this);
        refill();
    }

    /** scrollToPosition: a position past the end scrolls to the last item. */
    public void l0(int position) {
        pendingScroll = Math.max(0, position);
        requestLayout();
    }

    /** Re-creates the item views from the adapter. */
    void refill() {
        items.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            items.addView(adapter.createAndBind(items, position));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingScroll >= 0 && items.getChildCount() > 0) {
            scrollTo(0, items.getChildAt(Math.min(pendingScroll, items.getChildCount() - 1)).getTop());
            pendingScroll = -1;
        }
    }

    /** Gives the list its items: the holders are created and bound here. */
    public abstract static class Adapter<VH extends ViewHolder> {

        /** notifier.b() tells the lists showing this adapter that its data changed. */
        public final Notifier notifier = new Notifier();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        final View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /** The observers of one adapter. */
    public static class Notifier {

        final List<RecyclerView> views = new ArrayList<>();

        /** notifyDataSetChanged. */
        public void b() {
            for (RecyclerView view : views) {
                view.refill();
            }
        }
    }

    /** One item view. */
    public static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
