// Stand-in for AndroidX FragmentTransaction (obfuscated name h.n.b.a): adds and removes fragments;
// commit runs the steps at once, in order.
package h.n.b;

import java.util.ArrayList;
import java.util.List;

public class a {

    private final b0 manager;
    private final List<Runnable> steps = new ArrayList<>();
    private boolean committed;

    public a(b0 manager) {
        this.manager = manager;
    }

    /** add(containerId, fragment). */
    public a b(int containerId, m_2 fragment) {
        steps.add(() -> manager.add(containerId, fragment));
        return this;
    }

    /** remove(fragment). */
    public a n(m_2 fragment) {
        steps.add(() -> manager.remove(fragment));
        return this;
    }

    /** commit: runs the steps now. */
    public int d() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        for (Runnable step : steps) {
            step.run();
        }
        return -1;
    }
}
