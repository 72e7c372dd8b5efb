// Stand-in for AndroidX LinearLayoutManager: the orientation (RecyclerView.VERTICAL/HORIZONTAL) and
// whether the list runs from the end, for the RecyclerView stand-in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public final int orientation;
    public final boolean reverse;

    public LinearLayoutManager(int orientation, boolean reverse) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
