/*
 * Copies a city picker selection into AddpathActivity's province, city, area and extraInfo fields
 * and shows the address text.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;

class AddressPickCallback implements com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener {
    final AddpathActivity activity;

    AddressPickCallback(AddpathActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String... item) {
        // Indexes 0 to 3 are read, so the picker must deliver at least four items.
        activity.province = item[0];
        activity.city = item[1];
        activity.area = item[2];
        activity.extraInfo = item[3];
        // The text changes only when all four values are non-empty, but extraInfo is not shown, so
        // Guangdong, Shenzhen, Nanshan displays as "Guangdong-Shenzhen-Nanshan".
        if (!TextUtils.isEmpty(activity.province) && !TextUtils.isEmpty(activity.city) && !TextUtils.isEmpty(activity.area)
                && !TextUtils.isEmpty(activity.extraInfo)) {
            activity.xxdz.setText(activity.province  + "-" + activity.city  + "-" + activity.area);
        }
    }
}
