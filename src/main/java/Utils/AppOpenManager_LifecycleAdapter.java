package Utils;

import h.q.d_2;
import h.q.e_2;
import h.q.i_2;
import h.q.n_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(i_2 source, e_2.a event, boolean onAny, n_2 logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatches are ignored, so only a specific ON_START reaches the owner.
        if (onAny) {
            return;
        }
        if (event == e_2.a.ON_START) {
            if (hasLogger) {
                // Only call onStart once per logger
                Integer previous = logger.a.get("onStart");
                // Bit 1 of the logger's "onStart" entry marks a call. For example, a stored 0
                // becomes 1 and the call goes through, while a stored 1 returns early.
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            owner.onStart();
            return;
        }
    }
}
