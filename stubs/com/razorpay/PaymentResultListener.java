// Stand-in for the payment service's listener: payment is a billing service that can't be had
// here. Only the members the app calls.
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
