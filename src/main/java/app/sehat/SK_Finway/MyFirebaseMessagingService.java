/*
 * Receives Firebase Cloud Messaging events. A new registration token is saved to preferences, and
 * each incoming message's data payload becomes a system notification that opens the home screen.
 * sendNotification copies title, message, url and notify_type from the data map into a
 * Home_Activity intent, and ShowNotification wraps that intent in a one-shot PendingIntent and
 * posts it. NOTIFICATION_ID is incremented for each message and serves both as the notification id
 * and as the PendingIntent request code. On Android O and later, the high-importance channel is
 * created before posting.
 */
package app.sehat.SK_Finway;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.pref.Config;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static NotificationManager mNotificationManager;
    /**
     * Starts at a random value below 543254 for each service instance and then only counts up.
     */
    private int NOTIFICATION_ID = new Random().nextInt(543254);

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e(TAG, "Refreshed token");
        // The latest token is kept in Config.
        Config.setDeviceToken(s);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data map is used; any notification payload on the message is not read here.
        sendNotification(remoteMessage.getData());
    }

    private void sendNotification(Map<String, String> maps) {
        // The id is incremented before use, so the intent extra and the posted notification carry
        // the same value.
        NOTIFICATION_ID++;

        Log.e("Notification data", maps.toString());
        String total_unread_count = maps.get("total_unread_count");
        String notify_type = maps.get("notify_type");
        String url = maps.get("url");
        String message = maps.get("message");
        String title = maps.get("title");
        Intent intent = new Intent(this, Home_Activity.class);
        // The second setFlags call replaces these flags, so the intent starts Home_Activity in a
        // new task with the old task cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        intent.putExtra("notify_type", notify_type);
        intent.putExtra("notification_id", NOTIFICATION_ID);

        ShowNotification(message, title, intent, notify_type);
    }

    private void ShowNotification(String message, String title, Intent intent, String id) {
        CharSequence name = getString(R.string.app_name);// The user-visible name of the channel.
        String description = getString(R.string.app_name);// The user-visible description of the channel.
        // A distinct request code per notification keeps each PendingIntent separate, so one
        // message's extras do not replace another's; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "my_channel_01";
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.square_logo);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.mipmap.square_logo)
                        .setTicker(message)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().
                                bigText(Html.fromHtml(message)))
                        .setContentText(Html.fromHtml(message))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted if the notification service is unavailable.
        if (mNotificationManager != null) {
            // From Android O, sound, lights and vibration come from the channel, so they are set
            // there; older versions take the sound from the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                // Sets the notification light color for notifications posted to this
                // channel, if the device supports this feature.
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mChannel.setSound(defaultSoundUri, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
                // Creating a channel again with an existing id does not change its sound,
                // vibration or importance, so these settings apply only the first time it is
                // created.
                mNotificationManager.createNotificationChannel(mChannel);
            } else {
                notificationBuilder.setSound(defaultSoundUri)
                        .setChannelId(channelId);
            }
            mNotificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }
}
