/*
 * Holds view references for an order row layout that carries five blocks, item1 through item5,
 * each with its own image, title and text or container views. The constructor resolves every id
 * once, so code using the holder can fill whichever block a row needs and show or hide containers
 * without further lookups. Any id absent from the inflated layout leaves its field null, so only
 * fields whose views exist in that layout may be touched.
 */
package com.example.abdc.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.shop.R;

class OrderItemHolder {
    ImageView orderItem1Image;
    TextView orderItem1Title;
    TextView orderItem1Time;
    RadioButton happyBeanRadio;
    RadioButton productRadio;
    RadioButton moneyRadio;
    RadioGroup optionGroup;
    CheckBox agreeCheckBox;
    TextView item2Question;
    ImageView item2Image;
    TextView item1Button;
    TextView item2Title;
    /**
     * The LinearLayout fields are containers: hiding one hides all of its children at once, rather
     * than each child field being hidden on its own.
     */
    LinearLayout item2Layout;
    LinearLayout item2MsLayout;
    LinearLayout item2Ms2Layout;
    TextView item2Time;
    TextView item2Desc;
    TextView item2CheckDetail;
    TextView item2AddressName;
    TextView item2Phone;
    TextView item2Address;
    ImageView item3Image;
    TextView item3Title;
    LinearLayout item3MsLayout;
    LinearLayout item3Ms3Layout;
    TextView item3Desc;
    TextView item3Time;
    TextView item3Button;
    TextView item3Hs;
    TextView item3Ss;
    TextView item3PayName;
    ImageView item4Image;
    TextView item4Title;
    TextView item4Gx;
    TextView item4Desc;
    TextView item4Wuliu;
    TextView item4Number;
    LinearLayout item4MsLayout;
    LinearLayout item4Ms2Layout;
    ImageView item5Image;
    TextView item5Title;
    TextView item5Gx;
    TextView item5Desc;
    TextView item5Button;
    LinearLayout item5MsLayout;

    /**
     * findViewById searches the whole inflated row, so ids must differ across the five blocks; a
     * repeated id would resolve both fields to the first match found.
     */
    OrderItemHolder(View view) {
        // Radio buttons, option group, checkbox and question text all come from the item2 block,
        // although they are assigned first.
        happyBeanRadio = (RadioButton) view.findViewById(R.id.radioButton_happybean);
        productRadio = (RadioButton) view.findViewById(R.id.radioButton_product);
        moneyRadio = (RadioButton) view.findViewById(R.id.radioButton_money);
        optionGroup = (RadioGroup) view.findViewById(R.id.order_item2_raidogroup);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.order_item2_checkBox);
        item2Question = (TextView) view.findViewById(R.id.order_item2_yiwen);
        // Each cast must match the view type declared in the layout, and a mismatch throws
        // ClassCastException when the holder is built, not when the field is first used.
        orderItem1Image = (ImageView) view.findViewById(R.id.order_item1_image);
        orderItem1Title = (TextView) view.findViewById(R.id.order_item1_title);
        orderItem1Time = (TextView) view.findViewById(R.id.order_item1_time);
        item2Image = (ImageView) view.findViewById(R.id.order_item2_image);
        // item1Button belongs to block one even though it is resolved here, among block two; each
        // id is looked up independently, so the order has no effect.
        item1Button = (TextView) view.findViewById(R.id.order_item1_button);
        item2Title = (TextView) view.findViewById(R.id.order_item2_title);
        item2Layout = (LinearLayout) view.findViewById(R.id.order_item2_ll);
        item2MsLayout = (LinearLayout) view.findViewById(R.id.order_item2_ms);
        item2Ms2Layout = (LinearLayout) view.findViewById(R.id.order_item2_ms2);
        item2Time = (TextView) view.findViewById(R.id.order_item2_time);
        item2Desc = (TextView) view.findViewById(R.id.order_item2_desc);
        item2CheckDetail = (TextView) view.findViewById(R.id.order_item2_checkDetail);
        item2AddressName = (TextView) view.findViewById(R.id.order_item2_addressName);
        item2Phone = (TextView) view.findViewById(R.id.order_item2_phone);
        item2Address = (TextView) view.findViewById(R.id.order_item2_address);
        item3Image = (ImageView) view.findViewById(R.id.order_item3_image);
        item3Title = (TextView) view.findViewById(R.id.order_item3_title);
        // Block three has two containers, item3MsLayout and item3Ms3Layout, alongside its text
        // views ending with item3PayName.
        item3MsLayout = (LinearLayout) view.findViewById(R.id.order_item3_ms);
        item3Ms3Layout = (LinearLayout) view.findViewById(R.id.order_item3_ms3);
        item3Desc = (TextView) view.findViewById(R.id.order_item3_desc);
        item3Time = (TextView) view.findViewById(R.id.order_item3_time);
        item3Button = (TextView) view.findViewById(R.id.order_item3_button);
        item3Hs = (TextView) view.findViewById(R.id.order_item3_hs);
        item3Ss = (TextView) view.findViewById(R.id.order_item3_ss);
        item3PayName = (TextView) view.findViewById(R.id.order_item3_payName);


        // Block four adds item4Wuliu and item4Number next to its image, title, gx and desc views,
        // with two containers.
        item4Image = (ImageView) view.findViewById(R.id.order_item4_image);
        item4Title = (TextView) view.findViewById(R.id.order_item4_title);
        item4Gx = (TextView) view.findViewById(R.id.order_item4_gx);
        item4Desc = (TextView) view.findViewById(R.id.order_item4_desc);
        item4Wuliu = (TextView) view.findViewById(R.id.order_item4_wuliu);
        item4Number = (TextView) view.findViewById(R.id.order_item4_number);
        item4MsLayout = (LinearLayout) view.findViewById(R.id.order_item4_ms);
        item4Ms2Layout = (LinearLayout) view.findViewById(R.id.order_item4_ms2);

        // Block five has a single container, item5MsLayout, and a button text view.
        item5Image = (ImageView) view.findViewById(R.id.order_item5_image);
        item5Title = (TextView) view.findViewById(R.id.order_item5_title);
        item5Gx = (TextView) view.findViewById(R.id.order_item5_gx);
        item5Desc = (TextView) view.findViewById(R.id.order_item5_desc);
        item5Button = (TextView) view.findViewById(R.id.order_item5_button);
        item5MsLayout = (LinearLayout) view.findViewById(R.id.order_item5_ms);


    }
}
