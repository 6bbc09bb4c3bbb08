/*
 * EditText that applies the bold .otf face from the app's fonts assets in each constructor, both
 * when inflated from layout XML and when built in code.
 */
package app.sehat.SK_Finway.customUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EdittextBold extends EditText{


    public EdittextBold(Context context) {
        super(context);
        setFont();
    }

    public EdittextBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public EdittextBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * Called after super() so the face is in place before the view is shown. The path must match
     * an existing asset.
     */
    private void setFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Proxima-Nova-Bold.otf");
        setTypeface(font);
    }

}
