/*
 * Tutorial screen that animates a hand image over the first step view. onCreate hides the hand and
 * posts animateHand to run 200 ms later. animateHand runs only while tutorialVisible is true,
 * which onResume sets and onPause and onDestroy clear, so nothing starts while the screen is not
 * in front. The animation starts 500 ms after it is scheduled, moves the hand for 800 ms, and has
 * TutorialStepListener as its listener. Any touch on clickOverlay closes the screen.
 */
package app.translate.translator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import app.translate.callbacks.TutorialStepListener;

import h.b.c.j_2;

public class SmartTutoActivity extends j_2 {

    public View step1View;
    public View step2View;
    public Switch toggleSwitch;
    public ImageView handView;
    public boolean tutorialVisible = false;
    /**
     * Reused buffer that getLocationOnScreen fills with step1View's x and y.
     */
    public int[] handLocation = new int[2];

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.smart_tuto_layout );


        step1View = findViewById( R.id.step1);
        step2View = findViewById( R.id.step2);
        handView = findViewById( R.id.hand );


        toggleSwitch = findViewById( R.id.switch1 );
        handView.setVisibility( View.GONE );

        // onCreate runs on the main thread, so the delayed call also runs on the UI thread.
        Handler handler = new Handler( Looper.myLooper());
        handler.postDelayed( new Runnable() {
            @Override
            public void run()
            {


                animateHand( SmartTutoActivity.this );
            }
        }, 200 );

        findViewById( R.id.clickOverlay ).setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event )
            {

                // finish runs on the first touch event of any kind, and returning false leaves the
                // event unconsumed.
                SmartTutoActivity.this.finish();
                return false;
            }
        } );



    }

    public static void animateHand(SmartTutoActivity activity)
    {
        // If the screen is paused before the delay ends, the call returns and the hand stays
        // hidden.
        if (! activity.tutorialVisible)
        {
            return;
        }

        activity.handView.setVisibility( View.VISIBLE );
        activity.step1View.setVisibility( View.VISIBLE);
        // Each run resets the views and the switch to their starting state, so a repeat call
        // starts from the same point.
        activity.step2View.setVisibility( View.GONE);
        activity.toggleSwitch.setChecked( false );
        activity.toggleSwitch.setText( "off" );


        // Set the hand's initial position
        activity.step1View.getLocationOnScreen( activity.handLocation );
        // With step1View at screen (40, 300), 200 wide and 100 high, the hand starts at x 40 + 140
        // = 180 and y 300 + 100 + 20 = 420.
        activity.handView.setX( activity.handLocation[0] + (int)(activity.step1View.getWidth() * 0.7f));
        activity.handView.setY( activity.handLocation[1] + activity.step1View.getHeight() + 20); // 20 pixels below


        // For the same view the hand ends at x 40 + 100 = 140 and y 300 + 50 = 350, moving up and
        // left onto the step.
        activity.handView.animate()
                .x( activity.handLocation[0] + activity.step1View.getWidth() /2 )
                .y( activity.handLocation[1] + 50 )
                .setDuration(800)
                .setStartDelay(500)
                .setListener(new TutorialStepListener( activity  ))
                .start();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        tutorialVisible = false;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        tutorialVisible = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        tutorialVisible = true;

    }
}
