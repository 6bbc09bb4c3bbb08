/*
 * EditText that applies the regular-weight .ttf face from the fonts assets in each of its three
 * constructors, so inflated and code-built fields look the same.
 */
package app.sehat.SK_Finway.customUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EdittextNormal extends EditText{


    public EdittextNormal(Context context) {
        super(context);
        setFont();
    }

    public EdittextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont();
    }

    public EdittextNormal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFont();
    }

    /**
     * The font is fixed by this asset path, and any setTypeface call made later replaces it.
     */
    private void setFont() {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        setTypeface(font);
    }

}
