/*
 * Calls AlarmReceiver.onReceive directly with an empty Intent and inspects the notification posted
 * under id 1: its channel, which must also be registered with the NotificationManager, its title,
 * text, custom layout, icon and auto-cancel flag, and a content intent opening the app's store
 * page.
 */
package app.translate.translator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.AppTestBase;

import org.junit.Test;

public class AlarmReceiverTest extends AppTestBase {
    @Test
    public void postsTheRateUsNotification() {
        new AlarmReceiver().onReceive(App.instance, new Intent());
        NotificationManager manager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("my_channel_id_01", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("my_channel_id_01"));
        assertEquals(App.instance.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rate us", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.layout.rateus_notification, n.contentView.getLayoutId());
        assertEquals(R.mipmap.ic_launcher, n.icon);
        // Masking with FLAG_AUTO_CANCEL checks that bit alone, so other flags may also be set.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        Intent market = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("market://details?id=app.translate.translator", market.getDataString());
    }
}
