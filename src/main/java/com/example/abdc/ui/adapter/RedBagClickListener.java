/*
 * Passes the tapped entry's id to the popup that owns the list and triggers its join submission.
 * The adapter's type picks the popup class: "1001" casts host to BuyPopup and "1002" to
 * BuyPopupWindow. Any other type does nothing, and a null type throws.
 */
package com.example.abdc.ui.adapter;

import android.view.View;

import com.example.abdc.bean.RedDetailedBean;
import com.example.shop.widget.BuyPopup;
import com.example.shop.widget.BuyPopupWindow;

class RedBagClickListener implements View.OnClickListener {

    final RedDetailedBean bean;
    final RedBagAdapter adapter;

    RedBagClickListener(RedBagAdapter adapter,RedDetailedBean bean){
        this.adapter = adapter;
        this.bean = bean;
    }


    @Override
    public void onClick(View view) {

        switch (adapter.type) {
            case "1001":
                BuyPopup buyPopup = (BuyPopup) adapter.host;
                buyPopup.redId = bean.getId();
                buyPopup.submitJoin();
                break;
            case "1002":
                BuyPopupWindow buyPopupWindow = (BuyPopupWindow) adapter.host;
                buyPopupWindow.redId = bean.getId();
                buyPopupWindow.submitJoin();
                break;
        }
    }

}
