// Stand-in for AndroidX ProcessLifecycleOwner (obfuscated name h.q.r): the lifecycle of the whole
// app; ON_START when its first activity starts, ON_STOP a little after the last one stops.
package h.q;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class r implements i_2 {

    /** The one instance. */
    public static final r l = new r();

    /** Its registry; adding an observer hooks the current app's activity callbacks. */
    public final e_2 r = new e_2(this) {
        @Override
        public void a(h_2 observer) {
            attach(observer);
            super.a(observer);
        }
    };

    /** A pause or stop this soon after another activity went away is not a leave (rotation). */
    private static final long LEAVE_DELAY_MS = 700;

    private Application app;
    private Application.ActivityLifecycleCallbacks callbacks;
    private Handler handler;
    private int startedCount;
    private int resumedCount;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private final Runnable delayedLeave = () -> {
        pauseIfNeeded();
        stopIfNeeded();
    };

    private r() {
        r.dispatch(e_2.a.ON_CREATE);
    }

    private void attach(Object observer) {
        Application current = findApplication(observer);
        if (current == null || current == app) {
            return;
        }
        if (app != null) {
            // A new Application is a new process (tests make one each): the old one's observers and counts go.
            app.unregisterActivityLifecycleCallbacks(callbacks);
            handler.removeCallbacks(delayedLeave);
            r.reset();
            startedCount = 0;
            resumedCount = 0;
            pauseSent = true;
            stopSent = true;
        }
        app = current;
        handler = new Handler(Looper.getMainLooper());
        callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (startedCount == 1 && stopSent) {
                    stopSent = false;
                    r.dispatch(e_2.a.ON_START);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCount++;
                if (resumedCount == 1) {
                    if (pauseSent) {
                        pauseSent = false;
                        r.dispatch(e_2.a.ON_RESUME);
                    } else {
                        handler.removeCallbacks(delayedLeave);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCount = Math.max(0, resumedCount - 1);
                if (resumedCount == 0) {
                    handler.postDelayed(delayedLeave, LEAVE_DELAY_MS);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount = Math.max(0, startedCount - 1);
                stopIfNeeded();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    private void pauseIfNeeded() {
        if (resumedCount == 0 && !pauseSent) {
            pauseSent = true;
            r.dispatch(e_2.a.ON_PAUSE);
        }
    }

    private void stopIfNeeded() {
        if (startedCount == 0 && pauseSent && !stopSent) {
            stopSent = true;
            r.dispatch(e_2.a.ON_STOP);
        }
    }

    /** The app, from the observer itself or one of its Context fields, else the running app. */
    private static Application findApplication(Object observer) {
        Application app = asApplication(observer);
        for (Class<?> c = observer.getClass(); app == null && c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !Context.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    app = asApplication(field.get(observer));
                } catch (ReflectiveOperationException | RuntimeException e) {
                    app = null;
                }
                if (app != null) {
                    break;
                }
            }
        }
        if (app == null) {
            try {
                Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                app = asApplication(current);
            } catch (ReflectiveOperationException | RuntimeException e) {
                app = null;
            }
        }
        return app;
    }

    private static Application asApplication(Object value) {
        if (value instanceof Application) {
            return (Application) value;
        }
        if (value instanceof Context) {
            Context context = ((Context) value).getApplicationContext();
            if (context instanceof Application) {
                return (Application) context;
            }
        }
        return null;
    }
}
