// Stand-in for AndroidX LinearLayoutManager: the app's lists are vertical and in order, which the
// RecyclerView stand-in always is.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    public LinearLayoutManager(int orientation, boolean reverse) {
    }
}
