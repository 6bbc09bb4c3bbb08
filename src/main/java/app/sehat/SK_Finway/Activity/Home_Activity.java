/*
 * Runs the app's main screen: a bottom tab bar swaps one of three fragments into a single
 * container, and a floating button opens a loan application form in a dialog. The form fills in
 * name, email and mobile from Config as read-only fields, checks the other fields in a fixed
 * order, then sends everything through Rest. The activity is handed to Rest when it is created and
 * implements Retrofit's Callback, whose onResponse and onFailure handle the reply. The sent form
 * dialog is kept in loanForm so those callbacks can show it again; a thank-you dialog appears when
 * the body status is 200. Leaving the screen takes two back presses within two seconds.
 */
package app.sehat.SK_Finway.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.sehat.SK_Finway.Fragment.CategoriesFragment;
import app.sehat.SK_Finway.Fragment.HomeFragment;
import app.sehat.SK_Finway.Fragment.ProfileFragment;
import app.sehat.SK_Finway.Models.Apply_Loan_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.stfalcon.bottomtablayout.BottomTabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Home_Activity extends AppCompatActivity implements View.OnClickListener,Callback<Object> {

     /**
      * Set by the first back press and cleared by a delayed task; while it is true, the next back
      * press exits.
      */
     boolean doubleBackToExitPressedOnce = false;
     private BottomTabLayout bottomTabLayout;
     private Rest rest;
     /**
      * Layout id of the view whose content is replaced by each selected tab's fragment.
      */
     private int container;
     Button btn_confirm;
     TextInputEditText et_name, et_email, et_mobile, et_altr_mobile, et_loan_amt, et_address, et_pincode, et_message;
     TextView tv_close,tv_header;
     Spinner loanSpinner;
     Context context;
     /**
      * Trimmed form values, read only when confirm is tapped; they start empty and keep the last
      * attempt's values between attempts.
      */
     String str_alt_no="",str_loantype="",str_amount="",str_address="",str_pin="",str_msg="";
    ExtendedFloatingActionButton fab_applyNow;
    /**
     * The form dialog of the last valid submission, stored just before it is dismissed, so the
     * reply callbacks can show it again with the entered text intact.
     */
    Dialog loanForm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Rest is created here, before any tab or form exists, so it is ready by the time a form
        // is submitted.
        rest = new Rest(this, Home_Activity.this);
        container = R.id.container;
        tv_header=findViewById(R.id.tv_header);
        fab_applyNow=findViewById(R.id.fab_applyNow);

        bottomTabLayout = findViewById(R.id.bottomTabLayout);
        bottomTabLayout.setButtonTextStyle(R.style.TextGray12);
        bottomTabLayout.setItems(R.menu.menu_bottom_layout);
        bottomTabLayout.setListener(new BottomTabLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int menuId) {
                switchFragment(menuId);
            }
        });

        bottomTabLayout.setSelectedTab(R.id.menu_button1);
        bottomTabLayout.setIndicatorVisible(true);
        bottomTabLayout.setIndicatorHeight(getResources().getDimension(R.dimen.indicator_height));
        bottomTabLayout.setIndicatorColor(R.color.colorPrimaryDark);
        bottomTabLayout.setIndicatorLineColor(R.color.colorAccent);
        bottomTabLayout.setSelectedTab(R.id.menu_button1);
        bottomTabLayout.setTabBubbleColor(ContextCompat.getColor(Home_Activity.this, R.color.blue));
        bottomTabLayout.setTabBubblePadding(0, 0, 0, 0);
        bottomTabLayout.setTabBubbleTextStyle(R.style.TextWhite12);

        // The activity handles the click itself; onClick routes it by view id to showFormWindow.
        fab_applyNow.setOnClickListener(this);

    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The progress dialog opened before the request is closed first, whatever the outcome.
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            // A successful body of any other type does nothing further: no thank-you dialog and no
            // form.
            if (response.body() instanceof Apply_Loan_Model) {
                Apply_Loan_Model apply_loan_model = (Apply_Loan_Model) response.body();
                // HTTP success alone is not enough; the status field inside the body must also be
                // 200, otherwise the server's message is shown with the form again.
                if(apply_loan_model.getStatus()==200) {
                    showCustomDialog(this);
                }else {
                    Utils.showToast(this,apply_loan_model.getMessage());
                    loanForm.show();
                }
            }
        }else {
            // Non-2xx replies are wrapped in HttpException and passed to onFailure, so both
            // failure paths show the same toast and bring the form back.
            onFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // The form comes back with what was entered, so it can be sent again.
        rest.dismissProgressdialog();
        Utils.showToast(this,getResources().getString(R.string.request_failed));
        loanForm.show();
    }

    @Override
    public void onBackPressed() {

        // Trace: the first press sets the flag and shows the toast; a second press within 2000 ms
        // calls the default back handling, which finishes the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Press BACK again to Exit", Toast.LENGTH_SHORT).show();
        }

        // Every press schedules its own reset; for a press at 0 ms the flag stays armed until 2000
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    // LOAD FRAGMENTS
    public void switchFragment(int actionId) {
        // Stays null for an id not listed below, in which case no transaction runs and the header
        // and button keep their state.
        Fragment selectedFragment = null;
        switch (actionId) {
            case R.id.menu_button1:
                fab_applyNow.setVisibility(View.VISIBLE);
                tv_header.setText("Home");
                selectedFragment = HomeFragment.newInstance(
                        R.color.white_light,"Home");
                break;
            case R.id.menu_button2:
                fab_applyNow.setVisibility(View.VISIBLE);
                tv_header.setText("Categories");
                selectedFragment = CategoriesFragment.newInstance(
                        R.color.white_light,"Categories");
                break;
            case R.id.menu_button3:
                // The apply button is hidden on the profile tab and shown again on the other two.
                fab_applyNow.setVisibility(View.GONE);
                tv_header.setText("Profile");
                selectedFragment = ProfileFragment.newInstance(
                        R.color.white_light,"Profile");
                break;
        }

        if(selectedFragment!=null) {

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            // replace removes the current fragment from the container, and since nothing is added
            // to the back stack, back presses go to onBackPressed instead of returning to an
            // earlier tab.
            transaction.replace(container, selectedFragment);
            transaction.commit();

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.fab_applyNow:

                showFormWindow(Home_Activity.this);
                break;


        }
    }
    public void showFormWindow(final Context context){

        // Each call builds a new dialog from a fresh layout and rebinds the view fields to it, so
        // the confirm handler always reads the latest form.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View activityView = inflater.inflate(R.layout.dialog_apply_now, null,false);

        btn_confirm = activityView.findViewById(R.id.btn_confirm);
        et_name = activityView.findViewById(R.id.et_name);
        tv_close = activityView.findViewById(R.id.tv_close);
        et_email = activityView.findViewById(R.id.et_email);
        et_mobile = activityView.findViewById(R.id.et_mobile);
        et_altr_mobile = activityView.findViewById(R.id.et_altr_mobile);
        loanSpinner=activityView.findViewById(R.id.loanSpinner);
        et_loan_amt = activityView.findViewById(R.id.et_loan_amt);
        et_address = activityView.findViewById(R.id.et_address);
        et_pincode = activityView.findViewById(R.id.et_pincode);
        et_message = activityView.findViewById(R.id.et_message);

        // Identity fields are filled from Config and disabled so they can't be edited; the request
        // takes these values straight from Config, not from the fields.
        et_name.setText(Config.getUserName());
        et_name.setClickable(false);
        et_name.setEnabled(false);

        et_email.setText(Config.getEmail());
        et_email.setClickable(false);
        et_email.setEnabled(false);


        // The "+91 " prefix is for display only; the request sends Config.getContactNo() without
        // it.
        et_mobile.setText("+91 "+Config.getContactNo());
        et_mobile.setClickable(false);
        et_mobile.setEnabled(false);


        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.setContentView(activityView);
        // Not cancelable, so back presses and outside taps don't close it; only tv_close or a
        // valid confirm does.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // Full width, height wrapped to content, centred over a transparent background.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        // The listener does nothing; the chosen loan type is read from the spinner when confirm is
        // tapped.
        loanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                str_alt_no=et_altr_mobile.getText().toString().trim();
                str_loantype=loanSpinner.getSelectedItem().toString();
                str_amount=et_loan_amt.getText().toString().trim();
                str_address=et_address.getText().toString().trim();
                str_pin=et_pincode.getText().toString().trim();
                str_msg=et_message.getText().toString().trim();


                // Checks run in order and stop at the first failure with a single toast; for
                // example, an alternate number "98765" passes the empty check and stops at the
                // length check.
                if(str_alt_no.isEmpty()||str_alt_no.equalsIgnoreCase("")){
                    Utils.showToast(Home_Activity.this,"Please enter alternate number.");
                }else if(str_alt_no.length()<10||str_alt_no.length()>10){
                    Utils.showToast(Home_Activity.this,"Alternate number must be 10 digits.");
                }else if(str_loantype.isEmpty()||str_loantype.equalsIgnoreCase("Select Loan Type")){
                    Utils.showToast(Home_Activity.this,"Please select Select Loan Type.");
                }else if(str_amount.isEmpty()||str_amount.equalsIgnoreCase("")){
                    Utils.showToast(Home_Activity.this,"Please enter loan amount.");
                }
                else if(str_address.isEmpty()||str_address.equalsIgnoreCase("")){
                    Utils.showToast(Home_Activity.this,"Please enter address.");
                }
                else if(str_pin.isEmpty()||str_pin.equalsIgnoreCase("")){
                    Utils.showToast(Home_Activity.this,"Please enter your area pincode.");
                }
                else if(str_pin.length()<6||str_pin.length()>6){
                    Utils.showToast(Home_Activity.this,"Area pincode must be 6 digits.");
                }
                else if(str_msg.isEmpty()||str_msg.equalsIgnoreCase("")){
                    Utils.showToast(Home_Activity.this,"Please enter your message.");
                }
                else{

                    // Shown before the request starts and closed in onResponse or onFailure.
                    rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
                    // Name, email and contact number come from Config, followed by the six trimmed
                    // form values in the order read above.
                    rest.Apply_Loan_Data(Config.getUserid(),"2","1",Config.getUserName(),Config.getEmail(),Config.getContactNo(),
                            str_alt_no,str_loantype,str_amount,str_address,str_pin,str_msg);

                    // Closes the form as soon as the request starts, before any reply; the
                    // thank-you dialog appears later from onResponse, or the form again if the
                    // application was not taken.
                    loanForm = dialog;
                    dialog.dismiss();
                }


            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without submitting leaves loanForm unchanged, so it still refers to the
                // last submitted form, if there is one.
                dialog.dismiss();
            }
        });
        dialog.show();

    }
    /**
     * Builds a new thank-you dialog on each successful submission; its only action is to close
     * itself.
     */
    public void showCustomDialog(final Context context){

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View activityView = inflater.inflate(R.layout.dialog_thank_you, null,false);

        Button btn_back_to_home = activityView.findViewById(R.id.btn_back_to_home);
        // The button label is set in code, so it reads "Done" whatever the layout's text says.
        btn_back_to_home.setText("Done");
        TextView tv_Message= activityView.findViewById(R.id.tv_Message);
        tv_Message.setText(getResources().getString(R.string.thank_you_apply));
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        dialog.setContentView(activityView);
        // Not cancelable, so the Done button is the only way to close it.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only hides this dialog; the home screen and the current tab stay as
                // they were.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
