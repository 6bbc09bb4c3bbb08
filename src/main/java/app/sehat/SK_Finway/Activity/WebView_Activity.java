/*
 * Shows one web page, base_url followed by customers/contact-us, in the screen's WebView. The
 * header reads "Contact Us", and a back arrow leaves the screen.
 */
package app.sehat.SK_Finway.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.sehat.SK_Finway.R;

/**
 * Shows the contact page, served under the same base URL as the app's requests.
 */
public class WebView_Activity extends AppCompatActivity implements View.OnClickListener {

    public static final String CONTACT_PATH = "customers/contact-us";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        ImageView img_back = findViewById(R.id.img_back);
        TextView tv_header = findViewById(R.id.tv_header);
        WebView webView = findViewById(R.id.webView);
        tv_header.setText("Contact Us");
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // This is plain concatenation, so base_url must end in "/", which Retrofit also demands of
        // the base URL that Rest builds from it.
        webView.loadUrl(getString(R.string.base_url) + CONTACT_PATH);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }
}
