// Stand-in for AndroidX Fragment (obfuscated name h.n.b.m_2): a piece of screen with its own view,
// added to an activity's container by a transaction (h.n.b.a).
package h.n.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import h.b.c.j_2;

public class m_2 {

    /** The activity while the fragment is added, else null. */
    j_2 host;
    /** The view R returned, while the fragment is added. */
    View view;

    /** onCreate. */
    public void O(Bundle savedInstanceState) {
    }

    /** onCreateView: the fragment's view, or null for none. */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated. */
    public void i0(View view, Bundle savedInstanceState) {
    }

    /** onActivityResult for an activity this fragment started for a result. */
    public void J(int requestCode, int resultCode, Intent data) {
    }

    /** getActivity: null when the fragment is not added. */
    public j_2 g() {
        return host;
    }

    /** getContext: null when the fragment is not added. */
    public Context k() {
        return host;
    }

    /** startActivity. */
    public void B0(Intent intent) {
        requireHost().startActivity(intent);
    }

    /** getString. */
    public final String C(int resId) {
        return requireHost().getResources().getString(resId);
    }

    /** The result comes back to J and to the activity's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    private j_2 requireHost() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }
}
