/*
 * Shows the signed-in user's stored name, mobile and email, and turns taps on its cards into
 * navigation, logout, a store review page or a name-edit dialog. The edit icon opens a dialog
 * prefilled from the stored name. Its update button runs Update_Profile, which validates both
 * names and sends them through the Rest helper with this fragment as callback. onResponse reads
 * str_fname, str_lname and dialog, so it depends on Update_Profile having run from a shown dialog.
 * On status 200 it saves the joined name, updates the label and closes the dialog.
 */
package app.sehat.SK_Finway.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.sehat.SK_Finway.Activity.Applied_Loan_Activity;
import app.sehat.SK_Finway.Activity.WebView_Activity;
import app.sehat.SK_Finway.Activity.Your_Booking_Activity;
import app.sehat.SK_Finway.Models.Update_Profile_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;
import app.sehat.SK_Finway.utils.Validator;

import com.google.android.material.textfield.TextInputEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements Callback<Object> , View.OnClickListener{

    private static final String ARG_COLOR = "color";
    private static final String ARG_TITLE = "title";
    private int color;
    private String title;
    private Rest rest;
    /**
     * Every card and img_edit routes taps to this fragment's onClick, which switches on the view
     * id.
     */
    CardView card_applied_loan , card_your_booking, card_review , card_contact_us, card_logOut;
    ImageView img_edit;
    TextView tv_name, tv_mobile ,tv_email;
    Dialog dialog;
    Button btn_update;
    TextInputEditText et_f_name, et_l_name;
    /**
     * Update_Profile writes these and onResponse reads them back, so a successful reply saves
     * exactly the names that were sent.
     */
    String str_fname ="", str_lname = "";


    public static ProfileFragment newInstance(int color, String title) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLOR, color);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            color = getArguments().getInt(ARG_COLOR);
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(color));
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        rest = new Rest(getContext(), this);

        img_edit = view.findViewById(R.id.img_edit);
        tv_name = view.findViewById(R.id.tv_name);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_email = view.findViewById(R.id.tv_email);
        card_applied_loan = view.findViewById(R.id.card_applied_loan);
        card_your_booking = view.findViewById(R.id.card_your_booking);
        card_review = view.findViewById(R.id.card_review);
        card_contact_us = view.findViewById(R.id.card_contact_us);
        card_logOut = view.findViewById(R.id.card_logOut);

        // These are filled once from Config when the view is built; later, only the name label is
        // refreshed, after a successful update.
        tv_name.setText(Config.getUserName());
        tv_mobile.setText("Mobile:  +91 "+Config.getContactNo());
        tv_email.setText("Email: "+Config.getEmail());


        img_edit.setOnClickListener(this);
        card_your_booking.setOnClickListener(this);
        card_applied_loan.setOnClickListener(this);
        card_review.setOnClickListener(this);
        card_contact_us.setOnClickListener(this);
        card_logOut.setOnClickListener(this);


        return view;
    }



    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        // The dialog is closed before any check, so the wait dialog goes away whatever the reply
        // holds.
        rest.dismissProgressdialog();
        if (response.isSuccessful()){
            Object body = response.body();

            if (body instanceof Update_Profile_Model){
                Update_Profile_Model model =  (Update_Profile_Model) body;
                if (model.getStatus() == 200 ) {
                    // The two names are joined with one space, so that showCustomDialog's split on
                    // a space can recover them.
                    Config.setUserName(str_fname +" "+str_lname);
                    tv_name.setText(str_fname+" "+str_lname);
                    // This is the dialog from the latest showCustomDialog call.
                    dialog.dismiss();
                    Utils.showToast(getActivity(),model.getMessage());

                }else {
                    Utils.showToast(getActivity(),model.getMessage());
                }
            }else{
                Log.d("dfdjhfhsd","fjsjfjd");
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        rest.dismissProgressdialog();
        // The isAdded check skips the toast when the fragment is detached, since getResources
        // needs an attached context.
        if (isAdded()) {
            Utils.showToast(getActivity(),getResources().getString(R.string.request_failed));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card_logOut:
                Utils.logoutUser(getActivity());
                break;
            case R.id.card_applied_loan:
                startActivity(new Intent(getActivity(), Applied_Loan_Activity.class));
                break;
            case R.id.card_your_booking:
                startActivity(new Intent(getActivity(), Your_Booking_Activity.class));
                break;
            case R.id.card_review:
                // Tries the store app's market URI first. If no app handles it, startActivity
                // throws ActivityNotFoundException and the same page opens as a web link instead.
                final String appPackageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.card_contact_us:
                startActivity(new Intent(getActivity(), WebView_Activity.class));
                break;
            case R.id.img_edit:
                showCustomDialog(getActivity());
                break;
        }
    }


    /**
     * Each call builds a new Dialog and rebinds the button and name fields, replacing the earlier
     * references. The context must be an Activity, because it is cast to one to set pan mode for
     * the soft keyboard on that activity's own window.
     */
    public void showCustomDialog(final Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_update_name, null, false);
        btn_update = view.findViewById(R.id.btn_update);
        et_f_name = view.findViewById(R.id.et_f_name);
        et_l_name = view.findViewById(R.id.et_l_name);

        // Only the first two space-separated words are used. For example, "first second third"
        // gives "first" and "second", and a single word leaves the last name empty. A double space
        // yields an empty middle piece as the last name.
        String[] names = Config.getUserName().split(" ");
        String firstName = names[0];
        String lastName = names.length > 1 ? names[1] : "";
        et_f_name.setText(firstName);
        et_l_name.setText(lastName);

        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Update_Profile();
            }
        });
        dialog.show();
    }

    private void Update_Profile(){
        str_fname = et_f_name.getText().toString().trim();
        str_lname = et_l_name.getText().toString().trim();
        // The four checks run left to right, and && stops at the first one that returns false. The
        // request is sent only when both names pass both the null check and the space check.
        if (Validator.checkNullValidation(getActivity(), str_fname, getResources().getString(R.string.please_enter_first_name)) && Validator.checkSpaceValidation(getActivity(), str_fname, getResources().getString(R.string.please_enter_f_name_without_space)) && Validator.checkNullValidation(getActivity(), str_lname, getResources().getString(R.string.please_enter_last_name)) && Validator.checkSpaceValidation(getActivity(), str_lname, getResources().getString(R.string.please_enter_l_name_without_space))) {
            rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
            // The wait dialog opened just above is closed by onResponse or onFailure.
            rest.Update_Profile(Config.getUserid(),"2","1",str_fname,str_lname);
        }
    }

}
