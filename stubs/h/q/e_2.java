// Stand-in for AndroidX Lifecycle / LifecycleRegistry (obfuscated name h.q.e_2): the observers of one
// owner and its lifecycle events; an observer is reached through its generated adapter.
package h.q;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    /** Lifecycle.Event. */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final i_2 owner;
    /** The generated <observer class>_LifecycleAdapter of each observer. */
    private final List<d_2> adapters = new ArrayList<>();
    private boolean started;

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    /** addObserver: an observer added while the owner is started gets ON_START at once. */
    public void a(h_2 observer) {
        String name = observer.getClass().getName() + "_LifecycleAdapter";
        d_2 adapter;
        try {
            adapter = (d_2) Class.forName(name, true, observer.getClass().getClassLoader())
                    .getConstructor(observer.getClass()).newInstance(observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No generated adapter " + name, e);
        }
        adapters.add(adapter);
        if (started) {
            dispatch(adapter, a.ON_START);
        }
    }

    /** Drops every observer (ProcessLifecycleOwner on a new Application). */
    void reset() {
        adapters.clear();
        started = false;
    }

    /** handleLifecycleEvent: ON_START and ON_STOP, told to every observer. */
    void dispatch(a event) {
        started = event == a.ON_START;
        for (d_2 adapter : new ArrayList<>(adapters)) {
            dispatch(adapter, event);
        }
    }

    private void dispatch(d_2 adapter, a event) {
        n_2 logger = new n_2();
        adapter.a(owner, event, false, logger);
        adapter.a(owner, event, true, logger);
    }
}
