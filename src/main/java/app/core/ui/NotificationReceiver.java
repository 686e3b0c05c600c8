/*
 * Posts a local notification when a broadcast built by intent() arrives. That intent carries the
 * notification id, title, content and a map of extras. onReceive copies the extras onto the app's
 * launch intent and wraps it in a PendingIntent, so tapping the notification starts the app with
 * them. The id serves as both the notification id and the PendingIntent request code.
 */
package app.core.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** Shows a local notification the game scheduled (AdManager.notifyNotification) when its alarm fires; a tap opens the game with its extras. */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "game";

    /**
     * HashMap is Serializable, which lets the extras travel in the intent and come back through
     * getSerializableExtra.
     */
    static Intent intent(Context context, int id, String title, String content, HashMap<String, String> extras) {
        return new Intent(context, NotificationReceiver.class).putExtra("id", id).putExtra("title", title)
                .putExtra("content", content).putExtra("extras", extras);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void onReceive(Context context, Intent intent) {
        // A missing id reads as 0, so such notifications share one slot and replace each other.
        int id = intent.getIntExtra("id", 0);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Map<String, String> extras = (Map<String, String>) intent.getSerializableExtra("extras");
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                open.putExtra(extra.getKey(), extra.getValue());
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating one that already exists only
        // updates its name, here to the latest title.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, intent.getStringExtra("title"),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // Reusing an id replaces the earlier notification, and FLAG_UPDATE_CURRENT gives the
        // matching PendingIntent the new extras; FLAG_IMMUTABLE stops other apps from filling in
        // the intent.
        manager.notify(id, builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
