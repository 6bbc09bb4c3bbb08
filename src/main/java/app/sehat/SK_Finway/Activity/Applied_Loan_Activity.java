/*
 * Fetches the signed-in user's applied loans from the server and lists them in a RecyclerView,
 * with a back button that leaves the screen. onCreate starts the request through Rest and passes
 * this activity as the Retrofit callback, so the reply arrives in onResponse. onResponse hides the
 * progress dialog and, when the body is an Applied_Loan_Model with status 200, builds an adapter
 * over its category list. A non-200 status shows the server's message, and a failed call shows a
 * generic request-failed toast.
 */
package app.sehat.SK_Finway.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sehat.SK_Finway.Adapter.Applied_Loan_Adapter;
import app.sehat.SK_Finway.Models.Applied_Loan_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Applied_Loan_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {

    private ImageView img_back;
    RecyclerView rclyr_applied_loan;
    private Applied_Loan_Adapter applied_loan_adapter;
    private ArrayList<Applied_Loan_Model.Category> applied_loan_list;
    private Rest rest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applied_loan);
        // Rest gets this activity both as its context and as the Callback that receives the reply.
        rest = new Rest(Applied_Loan_Activity.this, this);
        Applied_Loan_Data();

        img_back = findViewById(R.id.img_back);
        rclyr_applied_loan = findViewById(R.id.rclyr_applied_loan);
        // A vertical LinearLayoutManager is set now; the adapter is attached only once a
        // successful reply arrives.
        rclyr_applied_loan.setLayoutManager(new LinearLayoutManager(this));

        img_back.setOnClickListener(this);

    }

    public void Applied_Loan_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        // The user id comes from stored preferences; the two literal arguments are passed through
        // unchanged.
        rest.Applied_Loan_Data(Config.getUserid(), "2", "1");
    }
    @Override

    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body instanceof Applied_Loan_Model) {

                Applied_Loan_Model applied_loan_model = (Applied_Loan_Model) body;
                // This 200 is the status field inside the response body, checked separately from
                // the HTTP success test above.
                if (applied_loan_model.getStatus() == 200) {
                    applied_loan_list = (ArrayList<Applied_Loan_Model.Category>) applied_loan_model.getCategory();
                    // Each successful reply replaces the adapter with a new one rather than
                    // updating the old one.
                    applied_loan_adapter = new Applied_Loan_Adapter(this, applied_loan_list);
                    rclyr_applied_loan.setAdapter(applied_loan_adapter);
                } else {
                    Utils.showToast(this, applied_loan_model.getMessage());
                }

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
