/*
 * Opens the Profile tab of Home_Activity and checks the stored user's details, and the name
 * editor's checks and save. It also checks where each card leads: the bookings list, the store
 * review page, the contact web page and log out. openProfile keeps the activity in home, so open
 * can read the next activity it started through its shadow. Cards that open another screen are
 * followed by building that activity from the captured intent.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.Activity.WebView_Activity;
import app.sehat.SK_Finway.Activity.Your_Booking_Activity;
import app.sehat.SK_Finway.Extra.Constant;
import app.sehat.SK_Finway.pref.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends BackendTestBase {

    /**
     * Set by openProfile and read by open, so openProfile must run first in each test.
     */
    private Home_Activity home;

    private View openProfile() {
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.menu_button3).performClick();
        settle();
        // The view of whichever fragment the container holds after the Profile click.
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent open(View profile, int card) {
        profile.findViewById(card).performClick();
        // Gives the intent that the click started, or null if it started none.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTheStoredUser() {
        View profile = openProfile();
        assertEquals("Asha Rao", text(profile, R.id.tv_name));
        // Two spaces are expected after "Mobile:".
        assertEquals("Mobile:  +91 9876543210", text(profile, R.id.tv_mobile));
        assertEquals("Email: asha@example.com", text(profile, R.id.tv_email));
    }

    @Test
    public void editingTheNameChecksBothPartsThenSavesIt() {
        View profile = openProfile();
        profile.findViewById(R.id.img_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText first = dialog.findViewById(R.id.et_f_name);
        EditText last = dialog.findViewById(R.id.et_l_name);
        // The stored name, Asha Rao, is expected split at the space into the two fields.
        assertEquals("Asha", first.getText().toString());
        assertEquals("Rao", last.getText().toString());

        // Each row holds a first name, a last name and the expected toast. A part that is empty or
        // contains a space is refused.
        String[][] cases = {{"", "Rao", home.getString(R.string.please_enter_first_name)},
                {"A B", "Rao", home.getString(R.string.please_enter_f_name_without_space)},
                {"Asha", "", home.getString(R.string.please_enter_last_name)},
                {"Asha", "M K", home.getString(R.string.please_enter_l_name_without_space)}};
        for (String[] c : cases) {
            first.setText(c[0]);
            last.setText(c[1]);
            dialog.findViewById(R.id.btn_update).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // Nothing is sent: no progress dialog comes up over the form.
            assertSame(dialog, ShadowDialog.getLatestDialog());
        }

        first.setText("Asha");
        last.setText("Menon");
        dialog.findViewById(R.id.btn_update).performClick();
        // The save is asynchronous. The stored name changes only once the reply comes, and then
        // the header, the closed dialog and the toast are checked.
        waitFor(() -> "Asha Menon".equals(Config.getUserName()));
        assertEquals("Asha Menon", text(profile, R.id.tv_name));
        assertFalse(dialog.isShowing());
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookingsCardListsTheUsersBookings() throws Exception {
        // Posted straight to the backend before the screen opens, so the list has one booking. Its
        // sid of 3 selects the catalogue service whose title and fee the row is expected to show.
        post("service-booking", "user_id=7&sid=3&name=Asha+Rao&email=asha%40example.com&mobile_no=9876543210"
                + "&location=4+Lake+View&message=Morning+please");
        Intent started = open(openProfile(), R.id.card_your_booking);
        assertEquals(Your_Booking_Activity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the bookings screen gets whatever extras the profile
        // card sent.
        Your_Booking_Activity bookings = Robolectric.buildActivity(Your_Booking_Activity.class, started).setup().get();
        RecyclerView list = bookings.findViewById(R.id.rclyr_your_booking);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        settle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Business Loan", text(row, R.id.tv_booking_for));
        assertEquals("Booking Fee : ₹ 799", text(row, R.id.tv_booking_amount));
        assertEquals("Name : Asha Rao", text(row, R.id.tv_applier_name));
        assertEquals("Email : asha@example.com", text(row, R.id.tv_applier_email));
        assertEquals("Mob. : 9876543210", text(row, R.id.tv_applier_phone));
        assertEquals("Address : 4 Lake View", text(row, R.id.tv_address));
        assertEquals("Message : Morning please", text(row, R.id.tv_message));
    }

    @Test
    public void reviewCardOpensTheStoreOrElseItsWebPage() {
        View profile = openProfile();
        // Robolectric does not check activities by default, so the market intent starts even
        // though nothing can answer it.
        assertEquals(Uri.parse("market://details?id=app.sehat.SK_Finway"), open(profile, R.id.card_review).getData());

        // With no market app to answer, the web store page opens instead.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=app.sehat.SK_Finway");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market intent then fails, and only the browser registered
        // above can take the web URI.
        shadowOf(home.getApplication()).checkActivities(true);
        assertEquals(web, open(profile, R.id.card_review).getData());
    }

    @Test
    public void contactCardShowsTheContactPage() throws Exception {
        Intent started = open(openProfile(), R.id.card_contact_us);
        WebView_Activity page = Robolectric.buildActivity(WebView_Activity.class, started).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page must be base_url plus customers/contact-us, and a real request to that address
        // must answer 200.
        assertEquals(page.getString(R.string.base_url) + "customers/contact-us", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void logOutForgetsTheUserButKeepsTheDeviceToken() {
        // Set before log out; it must survive, while the user id, name and number are cleared to
        // empty strings.
        Config.setDeviceToken("token-1");
        open(openProfile(), R.id.card_logOut);
        // Logging out also finishes the home screen.
        assertTrue(home.isFinishing());
        assertEquals("", Config.getUserid());
        assertEquals("", Config.getUserName());
        assertEquals("", Config.getContactNo());
        assertEquals("token-1", home.getSharedPreferences(Constant.SHARED_PREF_NAME, 0)
                .getString(Constant.SHARED_PREF_DEVICE_TOKEN, null));
    }
}
