// Stand-in for AndroidX AppCompatActivity (obfuscated name h.b.c.j_2): an Activity with a fragment
// manager, which hands activity results to the fragment that started the activity.
package h.b.c;

import android.app.Activity;
import android.content.Intent;

import h.n.b.b0;
import h.n.b.m_2;

import java.util.HashMap;
import java.util.Map;

public class j_2 extends Activity {

    private b0 fragmentManager;
    /** Request code -> the fragment that asked for that result. */
    private final Map<Integer, m_2> resultFragments = new HashMap<>();

    /** The fragment manager of this activity. */
    public b0 o() {
        if (fragmentManager == null) {
            fragmentManager = new b0(this);
        }
        return fragmentManager;
    }

    /**
     * Starts an activity for a fragment; its result goes to that fragment's J as well as to this
     * activity's onActivityResult, with the request code unchanged.
     */
    public void startActivityFromFragment(m_2 fragment, Intent intent, int requestCode) {
        if (requestCode >= 0) {
            resultFragments.put(requestCode, fragment);
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            resultFragments.remove(requestCode);
            throw e;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_2 fragment = resultFragments.remove(requestCode);
        // A fragment that was removed in the meantime has no activity any more and gets nothing.
        if (fragment != null && o().L().contains(fragment)) {
            fragment.J(requestCode, resultCode, data);
        }
    }
}
