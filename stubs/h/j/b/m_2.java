// Stand-in for AndroidX NotificationCompat.Builder (obfuscated name h.j.b.m_2): collects icon, title,
// text, ticker, content view, content intent and flags, and builds a platform Notification.
package h.j.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class m_2 {

    /** Holds what is set straight on the notification: icon, ticker, flags. */
    public Notification w = new Notification();
    /** The content view. */
    public RemoteViews s;
    /** The content intent. */
    public PendingIntent g;

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** setContentTitle. */
    public m_2 d(CharSequence title) {
        this.title = title;
        return this;
    }

    /** setContentText. */
    public m_2 c(CharSequence text) {
        this.text = text;
        return this;
    }

    /** setTicker. */
    public m_2 k(CharSequence tickerText) {
        w.tickerText = tickerText;
        return this;
    }

    /** setFlag: turns a Notification.FLAG_* bit on or off. */
    public m_2 f(int flag, boolean on) {
        if (on) {
            w.flags |= flag;
        } else {
            w.flags &= ~flag;
        }
        return this;
    }

    /** build. */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setWhen(w.when);
        if (w.icon != 0) {
            builder.setSmallIcon(w.icon);
        }
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setTicker(w.tickerText);
        builder.setContentIntent(g);
        if (s != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setCustomContentView(s);
            } else {
                builder.setContent(s);
            }
        }
        Notification notification = builder.build();
        notification.flags |= w.flags;
        return notification;
    }
}
