/*
 * When run, it does nothing if host.g() returns null. Otherwise it shows the permissions dialog
 * unless both overlay permission and the accessibility service are enabled.
 */
package app.home;

public class ViewRefreshTask implements Runnable {
    public final HomeFragment host;

    public ViewRefreshTask(HomeFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        if (host.g() == null) return;
        if (!host.hasOverlayPermission() || !host.isAccessibilityServiceEnabled()) {
            host.showPermissionsDialog();
        }
    }
}
