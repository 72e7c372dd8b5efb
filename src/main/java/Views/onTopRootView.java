/*
 * Root layout that takes every key event itself. For the back key, when a listener is set, it
 * hides the popup of the listener's service if that service's ontopView is visible.
 */
package Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.translate.callbacks.TopRootViewCallback;

public class onTopRootView extends ConstraintLayout {

    public interface BackKeyListener {
    }


    public BackKeyListener backKeyListener;
    public onTopRootView(Context context, AttributeSet attrs)
    {

        super(context, attrs);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (backKeyListener != null)
            {


                // backKeyListener is cast to TopRootViewCallback without a check, so any other
                // BackKeyListener throws ClassCastException here.
                if (((TopRootViewCallback)backKeyListener).service.ontopView.getVisibility() == VISIBLE)
                {
                    ((TopRootViewCallback)backKeyListener).service.hidePopup();


                }
            }

        }

        // Every key returns true without calling super, so child views never receive key events
        // through this view.
        return true;

    }
}
