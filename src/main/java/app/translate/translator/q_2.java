package app.translate.translator;

import android.os.Process;

/**
 * Ends the app: the whole process goes, with every activity and service in it.
 */
public final class q_2 {
    public static void a() {
        Process.killProcess(Process.myPid());
    }
}
