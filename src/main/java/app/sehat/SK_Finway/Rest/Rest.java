/*
 * Wraps one Retrofit client so a screen can fire requests without handling Call objects. A screen
 * makes a Rest with itself as context and callback. Each request method hands its arguments
 * unchanged to the same-named RestService method, enqueues the call and returns at once. Replies
 * of every kind reach that one callback on the main thread, so a screen making several kinds of
 * request tells them apart by the body's type. ShowDialogue opens a blocking dialog that the
 * screen must close in both callback methods.
 */
package app.sehat.SK_Finway.Rest;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sehat.SK_Finway.R;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends the screens' requests through RestService and hands every reply to the screen's callback
 * on the main thread. The server's address is the string resource base_url.
 */
public class Rest {

    /**
     * This is also the window for the progress dialog, so it should be an Activity.
     */
    private final Context context;
    private final Callback<Object> callback;
    private final RestService service;
    private ProgressDialog progressDialog;

    /**
     * Built from the first caller's base_url; later Rest objects reuse it whatever context they
     * pass.
     */
    private static RestService sharedService;

    public Rest(Context context, Callback<Object> callback) {
        this.context = context;
        this.callback = callback;
        service = getService(context);
    }

    /**
     * One client serves every screen, so its threads and connections are made once.
     */
    private static synchronized RestService getService(Context context) {
        // synchronized, so two Rest objects made at once cannot build two clients.
        if (sharedService == null) {
            sharedService = new Retrofit.Builder()
                    .baseUrl(context.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Retrofit runs callbacks on this executor, so onResponse and
                            // onFailure run on the main thread, where the screen may touch views;
                            // tests reach them by idling the main looper.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build()
                    .create(RestService.class);
        }
        return sharedService;
    }

    /**
     * RestService methods return Calls with differing body types. Erasure makes this cast
     * unchecked, so the body still arrives as whatever model the converter built.
     */
    @SuppressWarnings("unchecked")
    private void enqueue(Call<?> call) {
        ((Call<Object>) call).enqueue(callback);
    }

    public void ShowDialogue(String message) {
        // Closes any dialog left by an earlier call, so it cannot stay on screen with no reference
        // left to dismiss it.
        dismissProgressdialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Not cancelable: only dismissProgressdialog closes it, so a reply path that skips that
        // call leaves the screen blocked.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressdialog() {
        // Does nothing when no dialog was made or it is already closed, so both callback methods
        // may call it without checking.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void Sliders(String create_id, String app_type) {
        // Each request method returns before the reply, which comes later through the callback.
        // Arguments are passed in the order RestService declares them.
        enqueue(service.Sliders(create_id, app_type));
    }

    public void Client_list(String user_id, String create_id, String app_type) {
        enqueue(service.Client_list(user_id, create_id, app_type));
    }

    public void Apply_Loan_Data(String user_id, String create_id, String app_type, String name, String email,
                                String mobile_no, String alternate_mobile_no, String loan_type, String loan_amount,
                                String location, String pincode, String comment) {
        enqueue(service.Apply_Loan_Data(user_id, create_id, app_type, name, email, mobile_no, alternate_mobile_no,
                loan_type, loan_amount, location, pincode, comment));
    }

    public void Applied_Loan_Data(String user_id, String create_id, String app_type) {
        enqueue(service.Applied_Loan_Data(user_id, create_id, app_type));
    }

    public void Blog_list(String user_id, String create_id, String app_type) {
        enqueue(service.Blog_list(user_id, create_id, app_type));
    }

    public void Blog_detail_Data(String user_id, String create_id, String app_type, String bid) {
        enqueue(service.Blog_detail_Data(user_id, create_id, app_type, bid));
    }

    public void Service_Booking(String user_id, String create_id, String app_type, String sid, String name,
                                String email, String mobile_no, String location, String message) {
        enqueue(service.Service_Booking(user_id, create_id, app_type, sid, name, email, mobile_no, location, message));
    }

    public void Cat_Details_Data(String user_id, String create_id, String app_type, String sid) {
        enqueue(service.Cat_Details_Data(user_id, create_id, app_type, sid));
    }

    public void Confirm_Booking_Data(String user_id, String create_id, String app_type, String sb_id,
                                     String payment_status, String totalAmount, String razorpay_payment_id) {
        enqueue(service.Confirm_Booking_Data(user_id, create_id, app_type, sb_id, payment_status, totalAmount,
                razorpay_payment_id));
    }

    public void Update_Profile(String user_id, String create_id, String app_type, String first_name, String last_name) {
        enqueue(service.Update_Profile(user_id, create_id, app_type, first_name, last_name));
    }

    public void Service_Lists(String user_id, String create_id, String app_type) {
        enqueue(service.Service_Lists(user_id, create_id, app_type));
    }

    public void Your_Booking_Data(String user_id, String create_id, String app_type) {
        enqueue(service.Your_Booking_Data(user_id, create_id, app_type));
    }
}
