// Stand-in for the Play Core AppUpdateManager (obfuscated name b.d.b.f.a.a.b_2): a() the update info
// task, b(info, type, activity, code) starts an update flow. No app store is present, so the installed
// version is the newest one known: the info says "no update" (1), and there is no flow to start.
// offerNext is a test hook: only tests set it, the app never does.
package b.d.b.f.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import b.d.b.f.a.i.n_2;
import b.d.b.f.a.i.r;

public final class b_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;

    /** Test hook: the next update check offers an update (2); that check clears it. */
    public static boolean offerNext;

    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** getAppUpdateInfo: completes with the installed version and "no update". */
    public r<a> a() {
        n_2<a> source = new n_2<>();
        String packageName = context.getPackageName();
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed under its own name (should not happen): the version stays 0.
        }
        source.trySetResult(new a(packageName, versionCode, offerNext ? UPDATE_AVAILABLE : UPDATE_NOT_AVAILABLE));
        offerNext = false;
        return source.a;
    }

    /** startUpdateFlowForResult: false when the info offers no update; with no store, none can start. */
    public boolean b(a info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (info == null || info.o() != UPDATE_AVAILABLE) {
            return false;
        }
        throw new IntentSender.SendIntentException("No app store is present to run the update.");
    }
}
