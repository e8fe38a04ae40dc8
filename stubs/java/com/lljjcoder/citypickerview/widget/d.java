// Replacement of the library citypickerview (com.lljjcoder.citypickerview.widget) for this app: the settings of a city picker and its build.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;

public class d {
    final Context context;
    int textSize = 18;
    String title = "";
    String titleBackgroundColor = "#ffffff";
    boolean onlyProvinceAndCity;
    String confirmTextColor = "#000000";
    String cancelTextColor = "#000000";
    String province;
    String city;
    String district;
    boolean provinceCyclic = true;
    boolean cityCyclic = true;
    boolean districtCyclic = true;
    int visibleItems = 5;
    int padding = 5;

    public d(Context context) {
        this.context = context;
    }

    /** Text size of the title and the wheels, in sp. */
    public d a(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public d b(String title) {
        this.title = title;
        return this;
    }

    public d a(String titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
        return this;
    }

    /** true hides the district wheel. */
    public d a(boolean onlyProvinceAndCity) {
        this.onlyProvinceAndCity = onlyProvinceAndCity;
        return this;
    }

    public d f(String confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }

    public d g(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /** The province first shown; a name not in the data shows the first one. */
    public d c(String province) {
        this.province = province;
        return this;
    }

    public d d(String city) {
        this.city = city;
        return this;
    }

    public d e(String district) {
        this.district = district;
        return this;
    }

    public d b(boolean provinceCyclic) {
        this.provinceCyclic = provinceCyclic;
        return this;
    }

    public d c(boolean cityCyclic) {
        this.cityCyclic = cityCyclic;
        return this;
    }

    public d d(boolean districtCyclic) {
        this.districtCyclic = districtCyclic;
        return this;
    }

    /** How many rows each wheel shows; kept, the wheels show three. */
    public d b(int visibleItems) {
        this.visibleItems = visibleItems;
        return this;
    }

    /** Padding around each wheel, in dp. */
    public d c(int padding) {
        this.padding = padding;
        return this;
    }

    public a a() {
        return new a(this);
    }
}
