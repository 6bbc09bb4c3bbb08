/*
 * Button that applies the regular-weight font file from the app's fonts assets in each
 * constructor, whether it is inflated from XML or built in code.
 */
package app.sehat.SK_Finway.customUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonNormal extends Button{


    public ButtonNormal(Context context) {
        super(context);
        setFont();
    }

    public ButtonNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public ButtonNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * Runs after super() so the base view exists first. A wrong asset path makes createFromAsset
     * throw.
     */
    private void setFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        setTypeface(font);
    }

}
