/*
 * Accessibility service that finds the root of the window behind each event and stores it in the
 * shared ScreenReader.instance. Events with no package name or source, or from a package in
 * ignoredPackages, are dropped. For the rest, the source node is walked up to its topmost ancestor
 * and saved as rootInfo, and rootNode is cleared while the reader is not ready. onServiceConnected
 * fills the ignore list and asks for every event type.
 */
package app.translate.translator;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import app.translate.engine.ScreenReader;

import java.util.ArrayList;
import java.util.List;

public class MyAccessibilityService extends AccessibilityService {

    public  ScreenReader serviceState;
    public List<String> ignoredPackages ;


    public MyAccessibilityService()
    {
        // The ScreenReader is created only if none exists, so this service and any other code that
        // reads ScreenReader.instance share one object.
        if (ScreenReader.instance == null)
        {
            ScreenReader.instance = new ScreenReader();
        }

        serviceState = ScreenReader.instance;

        // The list stays empty until onServiceConnected, so events that arrive before connection
        // are not filtered.
        ignoredPackages = new ArrayList<>();
    }


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event)
    {

        if (event == null)
        {
            return;
        }

        if (event.getPackageName() == null || event.getSource() == null)
        {
            return;
        }

        final String packageName = event.getPackageName().toString();



        if (ignoredPackages.contains(packageName) )
        {
            Log.e("tag1", "caught from unsuported app " +
                    " so egnore : " + packageName);

            return;
        }






        if (event.getSource() != null) {

            try
            {
                AccessibilityNodeInfo rootInfo = event.getSource();

                if (rootInfo== null)
                {
                    return;
                }


                // Climbs parent links to the topmost node, so rootInfo covers the whole window and
                // not just the view that fired the event.
                while (rootInfo.getParent() != null)
                {
                    rootInfo = rootInfo.getParent();
                }

                serviceState.rootInfo = rootInfo;



                // While ready is false, rootNode is reset to null on every event; once ready is
                // true, it is left alone.
                if (! serviceState.ready)
                {
                    serviceState.rootNode = null;


                }
            }
            catch (Exception e)
            {
            }




        }

    }




    @Override
    public void onInterrupt() {
    }


    @Override
    public void onServiceConnected()
    {
        // This app's own package is ignored, so its own windows never become rootInfo.
        ignoredPackages.add( getPackageName() );
        ignoredPackages.add( "com.android.systemui" );
        ignoredPackages.add( "com.samsung.android.app.smartcapture" );
        ignoredPackages.add( "com.samsung.android.app.cocktailbarservice" );

        Toast.makeText( this, "Accecebility service connected", Toast.LENGTH_SHORT ).show();

        Log.e( "tag1", "Accecebility service connected" );

        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS
                | AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS;
        info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_HAPTIC;
        // Events of the same type are delivered at most once every 500 ms.
        info.notificationTimeout = 500;

        setServiceInfo(info);

        setServiceInfo(info);

    }





    @Override
    public void onDestroy()
    {
        super.onDestroy();



    }
}
