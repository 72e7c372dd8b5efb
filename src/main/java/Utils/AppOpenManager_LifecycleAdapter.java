/*
 * Routes lifecycle events to AppOpenManager by forwarding ON_START to owner.onStart. Calls flagged
 * onAny and all other events return without effect. When a MethodCallsLogger is given, its
 * approveCall decides whether the forward happens.
 */
package Utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenManager has no ON_ANY handler, so the onAny pass of each event does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Only call onStart once per logger
                if (!logger.approveCall("onStart", 1)) {
                    return;
                }
            }
            owner.onStart();
            return;
        }
    }
}
