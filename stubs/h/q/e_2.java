// Stand-in for AndroidX Lifecycle / LifecycleRegistry (obfuscated name h.q.e_2): the observers of one
// owner and its lifecycle events; an observer is reached through its generated adapter.
package h.q;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class e_2 {

    /** Lifecycle.Event. */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private static final int INITIALIZED = 0;
    private static final int CREATED = 1;
    private static final int STARTED = 2;
    private static final int RESUMED = 3;

    private final i_2 owner;
    private final List<Observer> observers = new ArrayList<>();
    private int state = INITIALIZED;

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    /** addObserver: the new observer is brought up to the owner's current state at once. */
    public void a(h_2 observer) {
        for (Observer added : observers) {
            if (added.target == observer) {
                return;
            }
        }
        Observer added = new Observer(observer);
        observers.add(added);
        if (state >= CREATED) {
            added.dispatch(owner, a.ON_CREATE);
        }
        if (state >= STARTED) {
            added.dispatch(owner, a.ON_START);
        }
        if (state >= RESUMED) {
            added.dispatch(owner, a.ON_RESUME);
        }
    }

    /** Drops every observer and goes back to CREATED (ProcessLifecycleOwner on a new Application). */
    void reset() {
        observers.clear();
        state = CREATED;
    }

    /** handleLifecycleEvent: moves the state and tells every observer. */
    void dispatch(a event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = STARTED;
                break;
            case ON_RESUME:
                state = RESUMED;
                break;
            case ON_DESTROY:
                state = INITIALIZED;
                break;
            default:
                break;
        }
        for (Observer observer : new ArrayList<>(observers)) {
            observer.dispatch(owner, event);
        }
    }

    private static final class Observer {
        final h_2 target;
        /** The observer's generated <class name>_LifecycleAdapter, or null for none. */
        final d_2 adapter;

        Observer(h_2 target) {
            this.target = target;
            this.adapter = findAdapter(target);
        }

        void dispatch(i_2 owner, a event) {
            if (adapter != null) {
                n_2 logger = new n_2();
                adapter.a(owner, event, false, logger);
                adapter.a(owner, event, true, logger);
            } else {
                callAnnotated(owner, event);
            }
        }

        private static d_2 findAdapter(Object observer) {
            Class<?> type = observer.getClass();
            Class<?> adapterClass;
            try {
                adapterClass = Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            try {
                for (Constructor<?> constructor : adapterClass.getConstructors()) {
                    Class<?>[] params = constructor.getParameterTypes();
                    if (params.length == 1 && params[0].isInstance(observer)) {
                        return (d_2) constructor.newInstance(observer);
                    }
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new RuntimeException("Cannot create " + adapterClass.getName(), e);
            }
            return null;
        }

        /** Without a generated adapter, the methods annotated with q are called directly. */
        private void callAnnotated(i_2 owner, a event) {
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    q annotation = method.getAnnotation(q.class);
                    if (annotation == null || (annotation.value() != event && annotation.value() != a.ON_ANY)) {
                        continue;
                    }
                    int count = method.getParameterCount();
                    Object[] args = count == 0 ? new Object[0] : count == 1 ? new Object[]{owner} : new Object[]{owner, event};
                    try {
                        method.setAccessible(true);
                        method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException("Failed to call observer method", e.getCause());
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
