/*
 * Walks the apply-now loan form on Home_Activity field by field through each validation message.
 * It then submits the form and checks the thank-you dialog, and the row that Applied_Loan_Activity
 * lists from the backend. Further tests check that an error reply or an unreachable server leaves
 * the form open with its input, and that the applied-loans screen toasts an error reply's message.
 * Dialogs and toasts are read through Robolectric's shadows, which give the most recent one.
 */
package app.sehat.SK_Finway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Activity.Applied_Loan_Activity;
import app.sehat.SK_Finway.Activity.Home_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoanTest extends BackendTestBase {

    /**
     * Reads the text of a TextView or EditText under root, which here is a dialog's decor view or
     * a list row.
     */
    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Dialog form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    /** Sends the form and checks which message it gave, the form staying open. */
    private static void expect(Dialog form, String message) {
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());
    }

    @Test
    public void applyingForALoanChecksTheFormThenListsTheApplication() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.fab_applyNow).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form is expected to open pre-filled with the signed-in user's name, email and
        // number.
        assertEquals("Asha Rao", text(form.getWindow().getDecorView(), R.id.et_name));
        assertEquals("asha@example.com", text(form.getWindow().getDecorView(), R.id.et_email));
        assertEquals("+91 9876543210", text(form.getWindow().getDecorView(), R.id.et_mobile));
        // The email is shown but cannot be edited.
        assertFalse(form.findViewById(R.id.et_email).isEnabled());

        // Each expect sends the form once, so these steps follow the order in which the form
        // checks its fields. Fixing one field brings up the next message.
        expect(form, "Please enter alternate number.");
        type(form, R.id.et_altr_mobile, "98765");
        // Five digits fails the ten-digit rule for the alternate number.
        expect(form, "Alternate number must be 10 digits.");
        type(form, R.id.et_altr_mobile, "9123456780");
        expect(form, "Please select Select Loan Type.");
        ((Spinner) form.findViewById(R.id.loanSpinner)).setSelection(2);
        // Position 2 of the spinner, chosen just above, is what the applied list later shows as
        // Personal Loan.
        expect(form, "Please enter loan amount.");
        type(form, R.id.et_loan_amt, "50000");
        expect(form, "Please enter address.");
        type(form, R.id.et_address, "4 Lake View, Nagpur");
        expect(form, "Please enter your area pincode.");
        type(form, R.id.et_pincode, "44001");
        // Five digits fails the six-digit pincode rule.
        expect(form, "Area pincode must be 6 digits.");
        type(form, R.id.et_pincode, "440010");
        expect(form, "Please enter your message.");
        type(form, R.id.et_message, "Need it soon");
        form.findViewById(R.id.btn_confirm).performClick();
        // With every field valid, the click closes the form at once, before any reply has come.
        assertFalse(form.isShowing());

        // The thank-you dialog appears only after the server answers, so the test polls until the
        // latest dialog has a tv_Message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_Message) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.thank_you_apply), text(thanks.getWindow().getDecorView(), R.id.tv_Message));
        assertEquals("Done", text(thanks.getWindow().getDecorView(), R.id.btn_back_to_home));
        thanks.findViewById(R.id.btn_back_to_home).performClick();
        assertFalse(thanks.isShowing());

        Applied_Loan_Activity list = Robolectric.buildActivity(Applied_Loan_Activity.class).setup().get();
        RecyclerView loans = list.findViewById(R.id.rclyr_applied_loan);
        // Exactly one application is expected, the one just sent.
        waitFor(() -> loans.getAdapter() != null && loans.getAdapter().getItemCount() == 1);
        settle();
        android.view.View row = loans.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Name : Asha Rao", text(row, R.id.tv_applier_name));
        assertEquals("Email : asha@example.com", text(row, R.id.tv_applier_email));
        // The number is listed without the +91 prefix that the form showed.
        assertEquals("Mob. : 9876543210", text(row, R.id.tv_applier_phone));
        assertEquals("Alt. Mob. : 9123456780", text(row, R.id.tv_applier_altr_no));
        assertEquals("Apply For : Personal Loan", text(row, R.id.tv_apply_for));
        // The amount is shown after a rupee sign.
        assertEquals("Loan Amount : ₹ 50000", text(row, R.id.tv_loan_amt));
        assertEquals("Address : 4 Lake View, Nagpur", text(row, R.id.tv_address));
        assertEquals("Area Pin : 440010", text(row, R.id.tv_pincode));
        assertEquals("Message : Need it soon", text(row, R.id.tv_message));

        list.findViewById(R.id.img_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aRefusedOrFailedApplicationSaysSoAndKeepsTheForm() {
        // Name, email and number are given but the first value is empty, so the submit gets the
        // server's user_id reply.
        signIn("", "Asha Rao", "asha@example.com", "9876543210");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.fab_applyNow).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.et_altr_mobile, "9123456780");
        ((Spinner) form.findViewById(R.id.loanSpinner)).setSelection(1);
        type(form, R.id.et_loan_amt, "75000");
        type(form, R.id.et_address, "4 Lake View, Nagpur");
        type(form, R.id.et_pincode, "440010");
        type(form, R.id.et_message, "Need it soon");
        form.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "user_id is required".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
        // The typed amount is still in the form after the error reply.
        assertEquals("75000", text(form.getWindow().getDecorView(), R.id.et_loan_amt));

        // With the server stopped, the request fails outright and the app shows its request_failed
        // string, not a server message.
        backend.stop();
        form.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> home.getString(R.string.request_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
    }

    @Test
    public void appliedLoansShowTheMessageOfAnotherStatus() {
        signIn("", "", "", "");
        // The screen is expected to show the server's user_id message as a toast on load.
        Robolectric.buildActivity(Applied_Loan_Activity.class).setup();
        waitFor(() -> "user_id is required".equals(ShadowToast.getTextOfLatestToast()));
    }
}
