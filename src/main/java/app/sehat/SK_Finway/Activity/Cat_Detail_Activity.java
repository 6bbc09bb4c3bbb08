/*
 * Shows a service category's details and lets the user book it, optionally paying through Razorpay
 * Checkout before the booking is confirmed. One Retrofit callback handles three replies in turn.
 * The detail reply fills the screen and records the price. Submitting the booking form sends a
 * service booking whose reply yields sb_id. Then, depending on the stored payment setting, either
 * Checkout opens and onPaymentSuccess confirms with the payment id, or an unpaid confirmation is
 * sent at once. A confirmed booking shows a thank-you dialog that restarts the home screen.
 */
package app.sehat.SK_Finway.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.sehat.SK_Finway.Models.Cat_Detail_Model;
import app.sehat.SK_Finway.Models.Confirm_Booking_Model;
import app.sehat.SK_Finway.Models.Service_Booking_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Cat_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object>, PaymentResultListener {
    private Rest rest;
    ImageView img_back;
    RoundedImageView img_cat_image;
    TextView tv_cat_name, tv_header, tv_cat_detail, tv_book_now;
    /**
     * Category id from the launch intent; it is sent with both the detail request and the booking.
     */
    String S_id = "";
    String s_title = "";
    /**
     * Price as text in rupees; it is shown in the form and sent with the confirmation after
     * payment.
     */
    String str_amount = "";
    /**
     * Booking id from the service booking reply; every confirmation refers to it.
     */
    String sb_id = "";
    /**
     * Price in paise, the smallest currency unit, which is the form Checkout's amount option
     * takes.
     */
    String Payable_Amount = "";
    String str_add = "", str_msg = "";
    /**
     * Non-null only between submitting the form and a successful booking reply, so a failure in
     * that window can show the form again.
     */
    Dialog bookingForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cat_details);
        rest = new Rest(Cat_Detail_Activity.this, this);
        // Preloading Checkout lets the payment screen open faster when startPayment runs later.
        Checkout.preload(getApplicationContext());

        if (getIntent().hasExtra("cat_id")) {
            S_id = getIntent().getStringExtra("cat_id");
        }

        if (getIntent().hasExtra("cat_name")) {
            s_title = getIntent().getStringExtra("cat_name");
        }

        // The request uses S_id, so it runs after the intent extras are read; without a "cat_id"
        // extra it is sent with "".
        Cat_Detail_Data();
        img_back = findViewById(R.id.img_back);
        tv_header = findViewById(R.id.tv_header);
        tv_cat_name = findViewById(R.id.tv_cat_name);
        tv_book_now = findViewById(R.id.tv_book_now);
        tv_cat_detail = findViewById(R.id.tv_cat_detail);
        img_cat_image = findViewById(R.id.img_cat_image);
        tv_header.setText(s_title);

        img_back.setOnClickListener(this);
        tv_book_now.setOnClickListener(this);
    }

    public void Cat_Detail_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Cat_Details_Data(Config.getUserid(), "2", "1", S_id);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            // All three request types reply here, so the class of the body tells which step
            // finished; the checks are separate ifs, and a body matches only one of them.
            if (body instanceof Cat_Detail_Model) {
                Cat_Detail_Model cat_detail_model = (Cat_Detail_Model) body;
                if (cat_detail_model.getStatus() == 200) {
                    Utils.loadImageUsingGlidePlaceHolder(Cat_Detail_Activity.this, cat_detail_model.getResult().getImage(), img_cat_image, R.mipmap.square_logo);
                    tv_cat_name.setText(cat_detail_model.getResult().getTitle());
                    tv_cat_detail.setText(Html.fromHtml(cat_detail_model.getResult().getContent()));
                    str_amount = cat_detail_model.getResult().getPrice() + "";
                    // Rupees to paise: a price of 1299.99 becomes "1299.99", then 129999.0, and
                    // Math.round gives "129999".
                    Payable_Amount = String.valueOf(Math.round(Double.parseDouble(str_amount) * 100));
                } else {
                    Utils.showToast(this, cat_detail_model.getMessage());
                }

            }

            if (body instanceof Service_Booking_Model) {
                Service_Booking_Model service_booking_model = (Service_Booking_Model) body;
                if (service_booking_model.getStatus() == 200) {
                    sb_id = service_booking_model.getData().getSb_id() + "";
                    // Clearing the form reference stops a later failure, such as a failed
                    // confirmation, from reopening the booking form.
                    bookingForm = null;
                    // A stored payment status of "1" means pay first; any other value confirms at
                    // once with status "0", no payment id and an empty amount.
                    if (Config.getPaymentSts().equalsIgnoreCase("1")) {
                        startPayment();
                    } else {
                        Confirm_Order("", "0", "");

                    }
                } else {
                    Utils.showToast(this, service_booking_model.getMessage());
                    // Reopens the same dialog, so the address and message the user typed are still
                    // there.
                    bookingForm.show();
                }

            }
            if (body instanceof Confirm_Booking_Model) {
                Confirm_Booking_Model confirm_booking_model = (Confirm_Booking_Model) body;
                if (confirm_booking_model.getStatus() == 200) {
                    showCustomDialog(Cat_Detail_Activity.this);
                } else {
                    Utils.showToast(this, confirm_booking_model.getMessage());
                }

            }
        } else {
            // A non-2xx HTTP reply goes to onFailure wrapped in HttpException, so it gets the same
            // toast and form reopening as a network failure.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, getResources().getString(R.string.request_failed));
        // Only a pending booking form is shown again; failures of the detail or confirmation
        // requests just show the toast.
        if (bookingForm != null) {
            bookingForm.show();
        }
    }

    /**
     * Sends the confirmation for sb_id; its reply is a Confirm_Booking_Model, and onResponse shows
     * the thank-you dialog on status 200.
     */
    private void Confirm_Order(String razorpayPaymentId, String payment_status, String totalAmount) {
        rest.ShowDialogue("Confirming....");
        rest.Confirm_Booking_Data(Config.getUserid(), "2", "1", sb_id, payment_status, totalAmount, razorpayPaymentId);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.tv_book_now) {
            showFormWindow(Cat_Detail_Activity.this);
        }
    }

    public void showFormWindow(final Context context) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_book_now, null, false);
        Button btn_back_to_home = view.findViewById(R.id.btn_back_to_home);
        TextInputEditText et_name = view.findViewById(R.id.et_name);
        final TextView tv_amnt = view.findViewById(R.id.tv_amnt);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextInputEditText et_email = view.findViewById(R.id.et_email);
        TextInputEditText et_mobile = view.findViewById(R.id.et_mobile);
        final TextInputEditText et_address = view.findViewById(R.id.et_address);
        final TextInputEditText et_message = view.findViewById(R.id.et_message);
        // Name, email and phone come from stored preferences and are locked. The booking request
        // reads Config directly, so the "+91 " prefix shown here is not sent.
        et_name.setText(Config.getUserName());
        et_name.setClickable(false);
        et_name.setEnabled(false);
        et_email.setText(Config.getEmail());
        et_email.setClickable(false);
        et_email.setEnabled(false);
        et_mobile.setText("+91 " + Config.getContactNo());
        et_mobile.setClickable(false);
        et_mobile.setEnabled(false);
        tv_amnt.setText("Payable Amount: ₹ " + str_amount);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(view);
        // The dialog is not cancelable, so only the close text or a valid submit dismisses the
        // form.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);
        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_add = et_address.getText().toString().trim();
                str_msg = et_message.getText().toString().trim();

                // The address is checked before the message, so when both are blank only the
                // address prompt appears.
                if (!str_add.isEmpty() && !str_add.equalsIgnoreCase("")) {
                    if (!str_msg.isEmpty() && !str_msg.equalsIgnoreCase("")) {
                        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                        rest.Service_Booking(Config.getUserid(), "2", "1", S_id, Config.getUserName(), Config.getEmail(), Config.getContactNo(), str_add, str_msg);
                        // The dialog is kept before it is dismissed so that onResponse or
                        // onFailure can show it again if the booking fails.
                        bookingForm = dialog;
                        dialog.dismiss();
                    } else {
                        Utils.showToast(Cat_Detail_Activity.this, "Please enter message.");
                    }
                } else {
                    Utils.showToast(Cat_Detail_Activity.this, "Please enter your address.");
                }
            }
        });


        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_thank_you, null, false);
        Button btn_back_to_home = view.findViewById(R.id.btn_back_to_home);
        TextView tv_Message = view.findViewById(R.id.tv_Message);
        tv_Message.setText(getResources().getString(R.string.thank_you));
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);


        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Cat_Detail_Activity.this, Home_Activity.class);
                // Clearing the task removes this screen from the back stack, so Back from the home
                // screen does not return to the booking.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    public void startPayment() {
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", Config.getUserName());
            options.put("image", "https://cdn.example/storage/images/logo.png");
            options.put("currency", "INR");
            options.put("amount", Payable_Amount);

            Log.d("scuscjsss", options.toString());

            // Results come back through onPaymentSuccess or onPaymentError, because this activity
            // implements PaymentResultListener.
            co.open(this, options);
        } catch (Exception e) {
            // Any failure while building the options or opening Checkout is only logged; no
            // confirmation is sent.
            Log.e("Error_Message", "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        try {

            // Confirms as paid with the payment id and the rupee amount string, not the paise
            // value given to Checkout.
            Confirm_Order(razorpayPaymentId, "1", str_amount);
            Toast.makeText(this, "Payment Successful: " + razorpayPaymentId, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Success Message", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String description) {
        try {
            // A failed or cancelled payment only shows a toast; no confirmation request is made
            // for sb_id.
            Toast.makeText(this, "Payment failed: " + code + " " + description, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("Failure Message", "Exception in onPaymentError", e);
        }
    }
}
