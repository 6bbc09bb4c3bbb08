/*
 * Calls MyFirebaseMessagingService directly with built RemoteMessage objects and reads what it
 * posted through the shadow NotificationManager. It checks the channel, the texts, and a tap
 * intent to Home_Activity that carries every data field. It also checks that two messages give two
 * notifications, each with its own title, and that a new token is written to the app's shared
 * preferences.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.Extra.Constant;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit makes a new instance of the class for each test method, so each test gets a newly
     * created service.
     */
    private final MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    @Test
    public void messagePostsANotificationThatOpensHome() {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "Loan approved")
                .addData("message", "Your loan is approved").addData("url", "http://localhost/x")
                .addData("notify_type", "loan").build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the single notification this test posts.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("my_channel_01", notification.getChannelId());
        assertEquals("Loan approved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your loan is approved", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved in the PendingIntent is the one a tap would start.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Home_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Loan approved", intent.getStringExtra("title"));
        assertEquals("Your loan is approved", intent.getStringExtra("message"));
        assertEquals("http://localhost/x", intent.getStringExtra("url"));
        assertEquals("loan", intent.getStringExtra("notify_type"));
    }

    @Test
    public void eachMessageKeepsItsOwnNotification() {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "First")
                .addData("message", "one").build());
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "Second")
                .addData("message", "two").build());

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two entries mean the second post did not replace the first, which needs each post to use
        // a different notification id or tag.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Each tap intent must carry its own notification's title, so one PendingIntent's
            // extras do not overwrite another's.
            assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
                    shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("title"));
        }
    }

    @Test
    public void newTokenIsStored() {
        service.onNewToken("token-42");
        // The token is read back from the preferences file named by Constant, under its
        // device-token key.
        assertEquals("token-42", service.getSharedPreferences(Constant.SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SHARED_PREF_DEVICE_TOKEN, null));
    }
}
