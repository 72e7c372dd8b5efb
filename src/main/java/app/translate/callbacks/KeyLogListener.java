/*
 * Logs each key code reaching its view at error level under "tag1" and returns false so normal key
 * handling continues.
 */
package app.translate.callbacks;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.translate.translator.watcherService;

public class KeyLogListener implements View.OnKeyListener {
    public KeyLogListener(watcherService watcherService) {
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        Log.e("tag1", "key captured " + keyCode + "   ");
        return false;
    }
}
