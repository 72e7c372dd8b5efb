// Stand-in for AndroidX FragmentManager (obfuscated name h.n.b.b0): the fragments added to one
// activity; transactions (h.n.b.a) add and remove them.
package h.n.b;

import android.view.View;
import android.view.ViewGroup;

import h.b.c.j_2;

import java.util.ArrayList;
import java.util.List;

public class b0 {

    final j_2 activity;
    private final List<m_2> added = new ArrayList<>();

    public b0(j_2 activity) {
        this.activity = activity;
    }

    /** The added fragments, as a new list (the caller may remove while walking it). */
    public List<m_2> L() {
        return new ArrayList<>(added);
    }

    /** Creates the fragment and its view, and shows the view in the container. */
    void add(int containerId, m_2 fragment) {
        if (added.contains(fragment) || fragment.host != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        ViewGroup container = null;
        if (containerId != 0) {
            View found = activity.findViewById(containerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(containerId) + " for fragment " + fragment);
            }
            container = (ViewGroup) found;
        }
        fragment.host = activity;
        added.add(fragment);
        fragment.O(null);
        View view = fragment.R(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            fragment.i0(view, null);
        }
    }

    /** Takes the fragment's view out of its container and detaches the fragment. */
    void remove(m_2 fragment) {
        if (!added.remove(fragment)) {
            return;
        }
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        fragment.host = null;
    }
}
