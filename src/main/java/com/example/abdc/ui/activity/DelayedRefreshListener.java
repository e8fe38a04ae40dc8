/*
 * Buy-action listener for ProductDetailsActivity. Confirming starts a DelayedRefreshThread that
 * reloads the product detail after a pause; cancelling does nothing.
 */
package com.example.abdc.ui.activity;

import com.example.shop.widget.BuyActionListener;

class DelayedRefreshListener implements BuyActionListener
{
    final ProductDetailsActivity activity;
    DelayedRefreshListener(ProductDetailsActivity activity){ this.activity = activity;}

    @Override public void onConfirm()
    {
        //延迟刷新
        new DelayedRefreshThread(this).start();
    }

    @Override public void onCancel(){}
}
