/*
 * Drives the booking and blog screens under Robolectric against the test backend that
 * BackendTestBase starts, checking what the screens show and what the backend stored. A service
 * opens in Cat_Detail_Activity, and its booking form dialog is filled and sent. Depending on the
 * stored payment setting, the booking is then paid through Checkout or confirmed at once, and a
 * thank-you dialog appears. Replies arrive on the main looper, so steps wait with waitFor, which
 * idles it.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.sehat.SK_Finway.Activity.Blog_Detail_Activity;
import app.sehat.SK_Finway.Activity.Cat_Detail_Activity;
import app.sehat.SK_Finway.Activity.Home_Activity;
import app.sehat.SK_Finway.pref.Config;

import com.google.gson.JsonObject;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BookingTest extends BackendTestBase {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Cat_Detail_Activity openService(String sid, String title) {
        Intent intent = new Intent().putExtra("cat_id", sid).putExtra("cat_name", title);
        Cat_Detail_Activity activity = Robolectric.buildActivity(Cat_Detail_Activity.class, intent).setup().get();
        // Returns only once tv_cat_name shows the title, so later steps start from a filled
        // screen.
        waitFor(() -> title.equals(text(activity, R.id.tv_cat_name)));
        return activity;
    }

    /** Fills in and sends the booking form. */
    private static Dialog send(Cat_Detail_Activity activity) {
        // Book now opens the booking form; the latest dialog is taken to be that form.
        activity.findViewById(R.id.tv_book_now).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_address)).setText("12 MG Road, Pune");
        ((EditText) form.findViewById(R.id.et_message)).setText("Call after 5");
        // Here btn_back_to_home is the form's send button. With address and message filled, the
        // tap hides the form while the request runs.
        form.findViewById(R.id.btn_back_to_home).performClick();
        assertFalse(form.isShowing());
        return form;
    }

    /** Sends the booking form, then waits for the thank-you dialog. */
    private Dialog book(Cat_Detail_Activity activity) {
        Dialog form = send(activity);
        // A progress dialog can be the latest one while requests run. Requiring tv_Message skips
        // any dialog without that view, so only the thank-you dialog ends the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Message) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.thank_you), text(thanks, R.id.tv_Message));
        return thanks;
    }

    private JsonObject lastBooking() throws Exception {
        // user_id=7 matches the id BackendTestBase signs in with; entry 0 is taken as the booking
        // this test made.
        return post("service-booking-list", "user_id=7").getAsJsonArray("result").get(0).getAsJsonObject();
    }

    @Test
    public void tappingAServiceShowsItsDetail() throws Exception {
        JsonObject service = catalogue().getAsJsonArray("services").get(1).getAsJsonObject();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.catRecyclr);
        waitFor(() -> grid.getAdapter() != null);
        // Lets the grid lay out; findViewHolderForAdapterPosition returns null for an item not yet
        // laid out.
        settle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lnyr_cat).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(Cat_Detail_Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(service.get("sid").getAsString(), started.getStringExtra("cat_id"));
        String title = service.get("title").getAsString();
        assertEquals(title, started.getStringExtra("cat_name"));

        Cat_Detail_Activity detail = Robolectric.buildActivity(Cat_Detail_Activity.class, started).setup().get();
        waitFor(() -> title.equals(text(detail, R.id.tv_cat_name)));
        assertEquals(title, text(detail, R.id.tv_header));
        // The screen renders content as HTML, so the expected text is that content passed through
        // Html.fromHtml.
        assertEquals(Html.fromHtml(service.get("content").getAsString()).toString(), text(detail, R.id.tv_cat_detail));
        detail.findViewById(R.id.tv_book_now).performClick();
        // The price string appears verbatim after the prefix; for example, a price "500" shows as
        // "Payable Amount: ₹ 500".
        assertEquals("Payable Amount: ₹ " + service.get("price").getAsString(),
                text(ShadowDialog.getLatestDialog(), R.id.tv_amnt));
    }

    @Test
    public void bookingFormChecksThenAFailedPaymentLeavesTheBookingUnconfirmed() throws Exception {
        // With payment setting "1", a sent booking goes on to payment. Checkout is not told to
        // succeed here, and the test expects that payment to fail.
        Config.setPaymentSts("1");
        Cat_Detail_Activity activity = openService("2", "Home Loan");
        activity.findViewById(R.id.tv_book_now).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form is prefilled from the stored user. The mobile field shows the stored number
        // after "+91 ", and name and mobile cannot be edited.
        assertEquals("Asha Rao", text(form, R.id.et_name));
        assertEquals("asha@example.com", text(form, R.id.et_email));
        assertEquals("+91 9876543210", text(form, R.id.et_mobile));
        assertFalse(form.findViewById(R.id.et_name).isEnabled());
        assertFalse(form.findViewById(R.id.et_mobile).isEnabled());

        form.findViewById(R.id.btn_back_to_home).performClick();
        // With both fields empty, the address message is the one shown.
        assertEquals("Please enter your address.", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_address)).setText("12 MG Road, Pune");
        form.findViewById(R.id.btn_back_to_home).performClick();
        assertEquals("Please enter message.", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
        // Closes this form so that send opens and fills a fresh one.
        form.dismiss();

        send(activity);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JsonObject booking = lastBooking();
        // The booking was stored when the form was sent, but without payment_status.
        assertFalse(booking.has("payment_status"));
        assertEquals("12 MG Road, Pune", booking.get("location").getAsString());
        // No "+91 " prefix: the booking carries the stored number, not the field's shown text.
        assertEquals("9876543210", booking.get("mobile_no").getAsString());
    }

    @Test
    public void aRefusedOrFailedBookingSaysSoAndKeepsTheForm() {
        // An empty user id makes the backend refuse the booking with "user_id is required", which
        // the screen shows as a toast.
        signIn("", "Asha Rao", "asha@example.com", "9876543210");
        Cat_Detail_Activity activity = openService("2", "Home Loan");
        Dialog form = send(activity);
        waitFor(() -> "user_id is required".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking reopens the form with what was typed still in it.
        assertTrue(form.isShowing());
        assertEquals("12 MG Road, Pune", text(form, R.id.et_address));

        // With the backend stopped, the request fails outright and the screen shows request_failed
        // instead, again keeping the form.
        backend.stop();
        form.findViewById(R.id.btn_back_to_home).performClick();
        waitFor(() -> activity.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
    }

    @Test
    public void paidPaymentConfirmsAmountAndPaymentId() throws Exception {
        Config.setPaymentSts("1");
        // Payment setting "1" with a succeeding payment: the confirmation carries payment_status
        // "1", the amount and the payment id, which a toast also shows.
        Checkout.setNextPaymentSucceeds(true);
        book(openService("2", "Home Loan"));
        JsonObject booking = lastBooking();
        assertEquals("1", booking.get("payment_status").getAsString());
        assertEquals("999", booking.get("totalAmount").getAsString());
        String paymentId = booking.get("razorpay_payment_id").getAsString();
        assertFalse(paymentId.isEmpty());
        assertEquals("Payment Successful: " + paymentId, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutOnlinePaymentTheBookingIsConfirmedAtOnce() throws Exception {
        Config.setPaymentSts("0");
        Cat_Detail_Activity activity = openService("4", "Car Loan");
        Dialog thanks = book(activity);
        // With payment setting "0" no payment step runs, so no toast is shown at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastBooking().get("payment_status").getAsString());
        // The stored booking's service_details names the booked service, here sid 4.
        assertEquals("Car Loan", post("service-booking-list", "user_id=7").getAsJsonArray("result").get(0)
                .getAsJsonObject().getAsJsonObject("service_details").get("title").getAsString());

        thanks.findViewById(R.id.btn_back_to_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // The thank-you dialog's button starts Home_Activity in a new task, clearing the screens
        // behind it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
    }

    @Test
    public void tappingABlogShowsItsDetail() throws Exception {
        JsonObject blog = catalogue().getAsJsonArray("blogs").get(0).getAsJsonObject();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ViewPager2 blogs = home.findViewById(R.id.blogviewPager);
        waitFor(() -> blogs.getAdapter() != null);
        // Lets the pager lay out. ViewPager2 keeps its pages in a RecyclerView, its child 0, whose
        // holder for position 0 carries the card tapped next.
        settle();
        ((RecyclerView) blogs.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rltv_card).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The detail screen gets the bid as the string extra "Bid".
        assertEquals(blog.get("bid").getAsString(), started.getStringExtra("Bid"));

        Blog_Detail_Activity detail = Robolectric.buildActivity(Blog_Detail_Activity.class, started).setup().get();
        String title = blog.get("title").getAsString();
        // The detail screen shows the title in tv_Trainer_name and the content, rendered as HTML,
        // in tv_trnr_detail.
        waitFor(() -> title.equals(text(detail, R.id.tv_Trainer_name)));
        assertEquals(Html.fromHtml(blog.get("content").getAsString()).toString(), text(detail, R.id.tv_trnr_detail));
    }
}
