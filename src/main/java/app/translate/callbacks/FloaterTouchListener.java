/*
 * Drives the draggable floating icon of the service. A press posts closeRunnable for one second
 * later and clears queued ticker work. It also posts initRunnable for 200 ms later and shows the
 * magnifier image. Moving makes the icon follow the finger and brightens the close target while
 * the icon's centre is over it. Releasing over the target vibrates, shrinks the views and shuts
 * the service down. Releasing anywhere else snaps the icon to the nearer side edge, saves its
 * position and schedules the ticker. appState.ready is true only between press and release.
 */
package app.translate.callbacks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.translate.engine.DisplayUtils;
import app.translate.engine.Prefs;
import app.translate.translator.R;
import app.translate.translator.watcherService;

public class FloaterTouchListener implements View.OnTouchListener {
    public final watcherService service;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int initialX = service.watcherParams.x;
        int initialXCenter = service.watcherView.getWidth() / 2;
        int initialY = service.watcherParams.y;
        int initialYCenter = service.watcherView.getHeight() / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // closeRunnable runs only if the finger is held for 1000 ms, because every release
                // removes it from closeHandler.
                service.closeHandler.postDelayed(service.closeRunnable, 1000);
                service.appState.ready = true;
                // Clears every pending message on handler, including a showTickerRunnable queued by
                // an earlier release.
                service.handler.removeCallbacksAndMessages(null);
                // initRunnable runs only after 200 ms of holding; a normal release clears
                // mainHandler, so a quick tap cancels it.
                service.mainHandler.postDelayed(service.initRunnable, 200);
                int initXOverlay = service.watcherParams.x;
                float touchedX = event.getRawX();
                float touchedY = event.getRawY();
                service.hidePopup();
                service.topRightImage.setVisibility(View.GONE);
                service.tickerImage.setVisibility(View.GONE);
                service.magnifyImage.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
                service.closeHandler.removeCallbacksAndMessages(null);
                service.closeView.setVisibility(View.GONE);
                float centerX = service.watcherView.findViewById(R.id.floater).getWidth() / 2 + service.watcherParams.x;
                // Centre of the floater in layout coordinates; a 120 px view at x=500 gives 560.
                // On a 1080 px wide screen the close zone needs a centre between 432 and 648.
                float centerY = service.watcherView.findViewById(R.id.floater).getHeight() / 2 + service.watcherParams.y;
                // Released over the close target at the bottom centre: dismiss the floater
                if (centerX > DisplayUtils.width * 0.4 && centerX < DisplayUtils.width * 0.6 && centerY > DisplayUtils.height - service.closeView.getHeight() * 1f) {
                    service.closeView.setAlpha(1f);
                    Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
                    // VibrationEffect needs API 26; older devices use the duration-only call, here
                    // 500 ms instead of 300.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        vibrator.vibrate(500);
                    }
                    service.closeView.animate().alpha(0f).scaleY(0f).scaleX(0f).setDuration(500);
                    service.watcherView.animate().alpha(0f).scaleY(0f).scaleX(0f).setDuration(500);
                    service.ontopView.animate().alpha(0f).scaleY(0f).scaleX(0f).setDuration(500);
                    // The 600 ms delay lets the 500 ms shrink animations finish before shutdown;
                    // the handler runs on the current thread's looper.
                    new Handler(Looper.myLooper()).postDelayed(new FloaterCloseTask(service), 600);
                    // The finger has lifted here too. Returns early, so no position is saved.
                    service.appState.ready = false;
                    return false;
                }
                service.appState.ready = false;
                service.borderView.node = null;
                // showTickerRunnable is scheduled hideDelayMs after the finger lifts.
                service.handler.postDelayed(service.showTickerRunnable, service.hideDelayMs);
                // Cancels initRunnable if the 200 ms hold has not passed yet.
                service.mainHandler.removeCallbacksAndMessages(null);
                service.magnifyImage.setVisibility(View.GONE);
                service.tickerImage.setVisibility(View.GONE);
                service.topRightImage.setVisibility(View.VISIBLE);
                int[] location = {0, 0};
                // Snap rule example: screen 1080, iconSize 100, left at 420 gives 420+133=553 >
                // 540, so x becomes 980; a left of 400 gives 533 and x becomes 0.
                service.magnifyImage.getLocationOnScreen(location);
                // Snap the floater to the nearer screen edge
                if (location[0]+(int) (service.iconSize*1.33f) > DisplayUtils.width/2){
                    service.watcherParams.x = DisplayUtils.width - (service.iconSize);
                } else {
                    service.watcherParams.x = 0;
                }
                // Both values are stored as strings; y keeps the value last set while dragging.
                Prefs.savePref("floater_x", service.watcherParams.x + "", service);
                Prefs.savePref("floater_y", service.watcherParams.y + "", service);
                service.windowManager.updateViewLayout(service.watcherView, service.watcherParams);
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the finger 2.5 icon sizes right of the left edge and one icon size below
                // the top. The status bar height is subtracted because raw y counts from the
                // screen top. Raw (600, 800) with iconSize 100 and a 60 px bar gives x=350, y=640.
                service.watcherParams.x = (int) (event.getRawX() - service.iconSize * 2.5);
                service.watcherParams.y = (int) (event.getRawY() - service.iconSize * 1) - service.statusBarHeight;
                centerX = service.watcherParams.x + service.watcherView.findViewById(R.id.floater).getWidth() / 2;
                centerY = service.watcherParams.y + service.watcherView.findViewById(R.id.floater).getHeight() / 2;
                // Same close-zone test as on release, used here only to change the target's
                // opacity as a hover hint.
                if (centerX > DisplayUtils.width * 0.4 && centerX < DisplayUtils.width * 0.6 && centerY > DisplayUtils.height - service.closeView.getHeight() * 1f) {
                    service.closeView.setAlpha(1f);
                } else {
                    service.closeView.setAlpha(0.4f);
                }
                service.windowManager.updateViewLayout(service.watcherView, service.watcherParams);
                break;
            default:
                // Any other action is reported as not handled.
                return false;
        }
        // Returning true keeps the later move and up events coming to this listener.
        return true;
    }

    public FloaterTouchListener(watcherService service) {
        this.service = service;
    }
}
