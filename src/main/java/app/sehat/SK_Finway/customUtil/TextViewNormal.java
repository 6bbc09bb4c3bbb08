/*
 * TextView that applies the regular-weight .ttf face from the fonts assets in each constructor,
 * both when inflated from XML and when built in code.
 */
package app.sehat.SK_Finway.customUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewNormal extends TextView{


    public TextViewNormal(Context context) {
        super(context);
        setFont();
    }

    public TextViewNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public TextViewNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * Runs once per construction after super(), and loads a fresh Typeface from assets on every
     * call.
     */
    private void setFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        setTypeface(font);
    }

}
