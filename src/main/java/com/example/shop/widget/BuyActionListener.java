/*
 * Callback contract with two argument-free hooks, one to confirm and one to cancel.
 */
package com.example.shop.widget;

public interface BuyActionListener {
    void onConfirm();
    void onCancel();
}
