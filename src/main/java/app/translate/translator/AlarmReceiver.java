/*
 * Handles a broadcast by showing a toast and posting a notification that asks the user to rate the
 * app. Tapping the notification opens the store details page for this package. On Android O and
 * later the channel is created first, because the builder uses the same channel id. The
 * notification always uses id 1, so a new alarm replaces the previous one instead of adding
 * another.
 */
package app.translate.translator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.Toast;

import h.j.b.m_2;

public class AlarmReceiver extends BroadcastReceiver {

    public m_2 notificationBuilder;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Toast.makeText(context, "Alarm receiver recieved action", Toast.LENGTH_SHORT).show();

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from a receiver's context, which is
        // not an activity.
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_UPDATE_CURRENT makes every alarm reuse the same PendingIntent
        // and update its extras rather than create a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, marketIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);



        // NotificationChannel exists only from API 26, so older versions skip this block and post
        // without a channel. Creating a channel again with the same id does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01",
                    "Info",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Info about the app");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 200});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.rateus_notification);



        // The channel id must match the one created above for the notification to appear on O and
        // later.
        m_2 builder = new m_2(context, "my_channel_id_01");
        builder.w.icon = R.mipmap.ic_launcher;
        builder.d(context.getString(R.string.app_name));
        builder.c("Rate us");
        builder.f(Notification.FLAG_AUTO_CANCEL, true);
        builder.s = collapsedView;
        builder.g = pendingIntent;


        notificationBuilder = builder;




        notificationBuilder.w.icon = R.mipmap.ic_launcher;

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotifyMgr.notify( 1 , notificationBuilder.a());

    }
}
