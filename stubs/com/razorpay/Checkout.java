// Stand-in for the payment service's checkout: payment is a billing service that can't be had
// here. It takes no payment: open() answers unpaid, unless a test's own call has set the next
// payment to succeed.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {

    private static boolean nextPaymentSucceeds = false;
    private static int paymentCount = 0;

    /**
     * For tests only: makes the next open() answer as paid.
     */
    public static void setNextPaymentSucceeds(boolean succeeds) {
        nextPaymentSucceeds = succeeds;
    }

    public static void preload(Context context) {
    }

    /**
     * Answers the activity, which must be a PaymentResultListener. The amount is taken in paise.
     */
    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        String amount = options.optString("amount");
        if (!amount.matches("[0-9]+")) {
            listener.onPaymentError(1, "The amount must be a whole number of paise, not " + amount);
        } else if (nextPaymentSucceeds) {
            nextPaymentSucceeds = false;
            listener.onPaymentSuccess("pay_standin_" + (++paymentCount));
        } else {
            listener.onPaymentError(0, "Payment not made: no payment service here");
        }
    }
}
