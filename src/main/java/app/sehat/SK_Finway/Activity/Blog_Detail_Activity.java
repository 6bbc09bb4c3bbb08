/*
 * Shows one blog post. If the launching intent carries a "Bid" extra, it asks the server for that
 * post and fills the image, title and HTML body from the reply. Rest receives this activity as its
 * callback, so onResponse hides the progress dialog and acts only on a Blog_Detail_Model whose
 * status is 200. Other statuses show the server's message, and any other body type is only logged.
 * Without the extra no request is made and the views stay blank.
 */
package app.sehat.SK_Finway.Activity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sehat.SK_Finway.Models.Blog_Detail_Model;
import app.sehat.SK_Finway.R;
import app.sehat.SK_Finway.Rest.Rest;
import app.sehat.SK_Finway.pref.Config;
import app.sehat.SK_Finway.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Blog_Detail_Activity extends AppCompatActivity implements View.OnClickListener, Callback<Object> {
    private Rest rest;
    ImageView img_back, img_cart;
    CircleImageView img_blog_image;
    TextView tv_t_email, tv_Trainer_name, tv_trnr_detail, tv_exp;
    /**
     * Stays "" unless the launching intent supplies a post id.
     */
    String Bid = "";
    String str_dr_address, str_dr_name, str_dr_exp, str_dr_image, str_dr_special;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_blog_details);
        rest = new Rest(Blog_Detail_Activity.this, this);
        // The post id has to be read before fetching, because it is the last argument of the
        // detail request.
        if (getIntent().hasExtra("Bid")) {
            Bid = getIntent().getStringExtra("Bid");
            Blog_Detail_Data(); }
        img_back = findViewById(R.id.img_back);
        img_blog_image = findViewById(R.id.img_blog_image);
        tv_Trainer_name = findViewById(R.id.tv_Trainer_name);
        tv_trnr_detail = findViewById(R.id.tv_trnr_detail);
        img_back.setOnClickListener(this);
    }

    public void Blog_Detail_Data() {
        rest.ShowDialogue(getResources().getString(R.string.pleaseWait));
        rest.Blog_detail_Data(Config.getUserid(), "2", "1", Bid);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        rest.dismissProgressdialog();
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body instanceof Blog_Detail_Model) {
                Blog_Detail_Model  blog_detail_model = (Blog_Detail_Model) body;
                if (blog_detail_model.getStatus() == 200) {
                    // The square logo is the placeholder shown while the image loads or if it
                    // fails to load.
                    Utils.loadImageUsingGlidePlaceHolder(Blog_Detail_Activity.this, blog_detail_model.getResult().getImage(), img_blog_image, R.mipmap.square_logo);
                    tv_Trainer_name.setText(blog_detail_model.getResult().getTitle());
                    // The content is HTML, so it is converted to styled text instead of being
                    // shown with its tags.
                    tv_trnr_detail.setText(Html.fromHtml(blog_detail_model.getResult().getContent()));

                } else {
                    Utils.showToast(this, blog_detail_model.getMessage());
                }
            } else {
                Log.d("dfdjhfhsd", "fjsjfjd");
            }


        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Network and conversion failures end here: the dialog is hidden and a generic failure
        // toast is shown.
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
