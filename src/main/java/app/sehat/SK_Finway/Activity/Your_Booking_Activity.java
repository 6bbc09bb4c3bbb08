/*
 * Fetches the signed-in user's bookings through Rest and lists them in a RecyclerView with
 * Your_Booking_Adapter. The activity is both the back arrow's click listener and the Retrofit
 * callback. The progress dialog opened in onCreate is therefore closed in onResponse or onFailure,
 * whichever the reply brings. A reply whose status field is 200 fills the list; any other status
 * shows the server's message as a toast.
 */
package app.sehat.SK_Finway.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Adapter.Your_Booking_Adapter;
import app.sehat.SK_Finway.Models.Your_Booking_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Your_Booking_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    private ImageView img_back;
    RecyclerView rclyr_your_booking;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_your_booking);
        rest = new Rest(Your_Booking_Activity.this, this);
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The request goes out before the views below are found. This works because Rest posts
        // replies to the main looper, so onResponse cannot run until onCreate has returned. The
        // user id is "" when none is stored.
        rest.Your_Booking_Data(Config.getUserid(), "2", "1");

        img_back = findViewById(R.id.img_back);
        rclyr_your_booking = findViewById(R.id.rclyr_your_booking);
        rclyr_your_booking.setLayoutManager(new LinearLayoutManager(this));
        img_back.setOnClickListener(this);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        // An unsuccessful HTTP reply, or a body of any other type, only closes the dialog and
        // leaves the list empty.
        if (response.isSuccessful() && response.body() instanceof Your_Booking_Model) {
            Your_Booking_Model your_booking_model = (Your_Booking_Model) response.body();
            if (your_booking_model.getStatus() == 200) {
                // Gson fills a List field with an ArrayList, which this cast relies on.
                rclyr_your_booking.setAdapter(new Your_Booking_Adapter(this,
                        (ArrayList<Your_Booking_Model.Result>) your_booking_model.getResult()));
            } else {
                Utils.showToast(this, your_booking_model.getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        Utils.showToast(this, getResources().getString(R.string.request_failed));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }
}
