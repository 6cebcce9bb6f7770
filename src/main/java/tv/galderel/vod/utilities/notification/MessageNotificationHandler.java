/*
 * A lazily made singleton posts notifications on one channel. Tapping a notification brings
 * MainActivity forward, and the notification then goes away. The app name serves as both the
 * channel name and the title.
 */
package tv.galderel.vod.utilities.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import tv.galderel.vod.MainActivity;
import tv.cyvoro.vod.R;

/**
 * Posts the messages the app shows while it is in the background (programme reminders) as
 * notifications that open the app. One notification per id: a later message with the same id
 * replaces it.
 */
public class MessageNotificationHandler {

    private static final String CHANNEL_ID = "reminders";
    private static MessageNotificationHandler instance;

    private final Context context;

    private MessageNotificationHandler(Context context) {
        // Keeps the application context, so the singleton doesn't hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads can't create two instances; the context matters only on the
     * first call.
     */
    public static synchronized MessageNotificationHandler getInstance(Context context) {
        if (instance == null) {
            instance = new MessageNotificationHandler(context);
        }
        return instance;
    }

    public void showNotification(int id, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = context.getString(R.string.app_name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating a channel that already exists does
            // nothing, so this runs on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP reuses
        // MainActivity when it is already on top.
        Intent open = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using the id as the request code gives each notification its own pending intent instead
        // of sharing one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE);
        // Posting with an id already shown replaces that notification; auto-cancel removes it when
        // tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build());
    }
}
