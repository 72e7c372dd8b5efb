// Stand-in for AndroidX ProcessLifecycleOwner (obfuscated name h.q.r): the lifecycle of the whole
// app; ON_START when its first activity starts, ON_STOP when its last one stops.
package h.q;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class r implements LifecycleOwner {
    /** The one instance. */
    public static final r l = new r();

    /** Its registry; adding an observer hooks the running app's activity callbacks. */
    public final e_2 r = new e_2(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach();
            super.addObserver(observer);
        }
    };

    @Override
    public Lifecycle getLifecycle() {
        return r;
    }

    private Application app;
    private int startedCount;

    private void attach() {
        Application current;
        try {
            current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (current == app) {
            return;
        }
        // A new Application is a new process (tests make one each): the old one's observers go.
        r.reset();
        startedCount = 0;
        app = current;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (app == current && ++startedCount == 1) {
                    r.dispatch(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (app == current && --startedCount == 0) {
                    r.dispatch(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
