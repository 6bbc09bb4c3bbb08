package app.sehat.SK_Finway.utils;

import android.content.Context;

public class Validator {

    /**
     * False, with the message as a toast, when the value is empty.
     */
    public static boolean checkNullValidation(Context context, String value, String message) {
        if (value == null || value.isEmpty()) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }

    /**
     * False, with the message as a toast, when the value holds a space.
     */
    public static boolean checkSpaceValidation(Context context, String value, String message) {
        if (value.contains(" ")) {
            Utils.showToast(context, message);
            return false;
        }
        return true;
    }
}
