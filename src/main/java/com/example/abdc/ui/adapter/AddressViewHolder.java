/*
 * Caches the child views of one address row, each looked up once by resource id in the
 * constructor, so code that binds an address can set text and click handlers without searching the
 * view tree again.
 */
package com.example.abdc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.shop.R;

class AddressViewHolder {
    /**
     * Kept so code that holds only this holder can still reach the whole row.
     */
    View itemView;
    TextView nameText, addressText, pathText, numberText, editText, deleteText;
    ImageView chooseIcon;
    LinearLayout addressLayout;

    AddressViewHolder(View itemView) {
        this.itemView = itemView;
        // These casts assume the layout has these ids with these widget types. A missing id leaves
        // the field null, and a wrong type throws ClassCastException.
        numberText = (TextView) itemView.findViewById(R.id.it_number);
        nameText = (TextView) itemView.findViewById(R.id.it_name);
        addressText = (TextView) itemView.findViewById(R.id.it_address);
        pathText = (TextView) itemView.findViewById(R.id.it_path);
        chooseIcon = (ImageView) itemView.findViewById(R.id.choose);
        addressLayout = (LinearLayout) itemView.findViewById(R.id.address_ll);
        editText = (TextView) itemView.findViewById(R.id.it_edit);
        deleteText = (TextView) itemView.findViewById(R.id.it_delete);
    }
}
