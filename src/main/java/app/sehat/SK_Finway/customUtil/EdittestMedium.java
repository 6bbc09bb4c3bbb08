/*
 * EditText that, despite its name, applies the bold .ttf face from the fonts assets in every
 * constructor, so XML and code-built fields match.
 */
package app.sehat.SK_Finway.customUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EdittestMedium extends EditText{


    public EdittestMedium(Context context) {
        super(context);
        setFont();
    }

    public EdittestMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public EdittestMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * Each call loads a new Typeface from assets, so every instance of this field reads the font
     * file once.
     */
    private void setFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        setTypeface(font);
    }

}
