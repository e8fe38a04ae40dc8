/*
 * Callbacks for the three outcomes PayHandler derives from the payment status.
 */
package com.example.abdc.pay;

public interface PayResultListener {
    void onPaySuccess();

    void onPayPending();

    void onPayFailure();
}
