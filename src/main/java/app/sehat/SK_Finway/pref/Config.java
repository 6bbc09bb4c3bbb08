/*
 * Keeps the app's stored strings in one private SharedPreferences file, reached through a static
 * context that init must set first. Before init, every getter and setter throws a
 * NullPointerException.
 */
package app.sehat.SK_Finway.pref;

import android.content.Context;
import android.content.SharedPreferences;

import app.sehat.SK_Finway.Extra.Constant;

/**
 * The app's stored values, in the SharedPreferences file Constant.SHARED_PREF_NAME. The user's id,
 * name, email and number are written there by the app's sign-in; an unset value reads as "".
 */
public class Config {

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_CONTACT_NO = "contact_no";
    public static final String KEY_PAYMENT_STS = "payment_sts";

    private static Context context;

    public static void init(Context appContext) {
        // Keeps the application context rather than the one passed in, so the static field never
        // holds an Activity.
        context = appContext.getApplicationContext();
    }

    public static SharedPreferences getPreferences() {
        return context.getSharedPreferences(Constant.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        // A key never written and a key written as "" read the same.
        return getPreferences().getString(key, "");
    }

    private static void set(String key, String value) {
        // apply writes to disk in the background; the new value is readable at once.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getUserid() {
        return get(KEY_USER_ID);
    }

    public static String getUserName() {
        return get(KEY_USER_NAME);
    }

    public static void setUserName(String name) {
        set(KEY_USER_NAME, name);
    }

    public static String getEmail() {
        return get(KEY_EMAIL);
    }

    public static String getContactNo() {
        return get(KEY_CONTACT_NO);
    }

    public static String getPaymentSts() {
        return get(KEY_PAYMENT_STS);
    }

    public static void setPaymentSts(String paymentSts) {
        set(KEY_PAYMENT_STS, paymentSts);
    }

    public static void setDeviceToken(String token) {
        set(Constant.SHARED_PREF_DEVICE_TOKEN, token);
    }

    /**
     * Forgets the signed-in user; the device token stays.
     */
    public static void clearUser() {
        // The payment setting stays as well as the device token.
        getPreferences().edit().remove(KEY_USER_ID).remove(KEY_USER_NAME).remove(KEY_EMAIL)
                .remove(KEY_CONTACT_NO).apply();
    }
}
