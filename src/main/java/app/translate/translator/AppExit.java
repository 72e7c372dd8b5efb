package app.translate.translator;

import android.os.Process;

/**
 * Ends the app: the whole process goes, with every activity and service in it.
 */
public final class AppExit {
    public static void killProcess() {
        Process.killProcess(Process.myPid());
    }
}
