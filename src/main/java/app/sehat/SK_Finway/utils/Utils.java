package app.sehat.SK_Finway.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import app.sehat.SK_Finway.pref.Config;

import com.bumptech.glide.Glide;

public class Utils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void loadImageUsingGlidePlaceHolder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * A short scale-in from the view's centre.
     */
    public static void setScaleAnimation(View view) {
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        view.startAnimation(anim);
    }

    /**
     * Clears the stored user and closes the app's screens; there is no sign-in screen here to go
     * back to.
     */
    public static void logoutUser(Activity activity) {
        Config.clearUser();
        activity.finishAffinity();
    }
}
