// Stand-in for AndroidX LifecycleRegistry (obfuscated name h.q.e_2), over the real
// androidx.lifecycle.Lifecycle: the observers of one owner, each told its lifecycle events through
// the adapter that Lifecycling finds for it (a generated <observer class>_LifecycleAdapter).
package h.q;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private boolean started;

    public e_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** An observer added while the owner is started gets ON_START at once. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, adapter);
        if (started) {
            adapter.onStateChanged(owner, Event.ON_START);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return started ? State.STARTED : State.CREATED;
    }

    /** Drops every observer (ProcessLifecycleOwner on a new Application). */
    void reset() {
        observers.clear();
        started = false;
    }

    /** handleLifecycleEvent: ON_START and ON_STOP, told to every observer. */
    void dispatch(Event event) {
        started = event == Event.ON_START;
        for (LifecycleEventObserver adapter : new ArrayList<>(observers.values())) {
            adapter.onStateChanged(owner, event);
        }
    }
}
