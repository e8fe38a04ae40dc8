// Replacement of the library citypickerview (com.lljjcoder.citypickerview.widget) for this app: a province, city and district picker over a small built-in list, with its settings (Builder) and the listener told the pick.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CityPicker {
    /** Each province: its name, then each city as {name, district, postcode, district, postcode, ...}. */
    private static final String[][][] AREAS = {
            {{"北京市"}, {"北京市", "东城区", "100010", "朝阳区", "100020", "海淀区", "100080"}},
            {{"上海市"}, {"上海市", "黄浦区", "200001", "徐汇区", "200030", "浦东新区", "200120"}},
            {{"广东省"}, {"广州市", "越秀区", "510030", "天河区", "510630"},
                    {"深圳市", "福田区", "518033", "南山区", "518052"}},
            {{"浙江省"}, {"杭州市", "上城区", "310002", "西湖区", "310013"},
                    {"宁波市", "海曙区", "315000", "鄞州区", "315100"}},
            {{"四川省"}, {"成都市", "锦江区", "610021", "武侯区", "610041"}},
    };

    private final Builder settings;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    CityPicker(Builder settings) {
        this.settings = settings;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the picker; 确定 hands province, city, district and postcode to the listener. */
    public void show() {
        dialog = new Dialog(settings.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(settings.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(settings.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(settings.titleBackgroundColor));
        Button cancel = button("取消", settings.cancelTextColor);
        TextView title = new TextView(settings.context);
        title.setText(settings.title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.textSize);
        Button confirm = button("确定", settings.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(settings.context);
        provinceWheel = wheel(wheels, settings.provinceCyclic);
        cityWheel = wheel(wheels, settings.cityCyclic);
        districtWheel = wheel(wheels, settings.districtCyclic);
        districtWheel.setVisibility(settings.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(wheels);

        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0][0];
        }
        setValues(provinceWheel, provinces, settings.province);
        fillCities(settings.city, settings.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    String[] city = AREAS[provinceWheel.getValue()][cityWheel.getValue() + 1];
                    int district = settings.onlyProvinceAndCity ? -1 : districtWheel.getValue();
                    listener.onSelected(AREAS[provinceWheel.getValue()][0][0], city[0],
                            district < 0 ? "" : city[1 + 2 * district], district < 0 ? "" : city[2 + 2 * district]);
                }
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private Button button(String text, String color) {
        Button button = new Button(settings.context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private NumberPicker wheel(LinearLayout parent, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(settings.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, settings.padding,
                settings.context.getResources().getDisplayMetrics());
        wheel.setPadding(padding, padding, padding, padding);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fillCities(String city, String district) {
        String[][] province = AREAS[provinceWheel.getValue()];
        String[] cities = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            cities[i - 1] = province[i][0];
        }
        setValues(cityWheel, cities, city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        String[] city = AREAS[provinceWheel.getValue()][cityWheel.getValue() + 1];
        String[] districts = new String[(city.length - 1) / 2];
        for (int i = 0; i < districts.length; i++) {
            districts[i] = city[1 + 2 * i];
        }
        setValues(districtWheel, districts, district);
    }

    private static void setValues(NumberPicker wheel, String[] values, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        int index = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(selected)) {
                index = i;
            }
        }
        wheel.setValue(index);
    }

    /** The settings of a city picker and its build. */
    public static class Builder {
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

        public Builder(Context context) {
            this.context = context;
        }

        /** Text size of the title and the wheels, in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        /** true hides the district wheel. */
        public Builder onlyShowProvinceAndCity(boolean onlyProvinceAndCity) {
            this.onlyProvinceAndCity = onlyProvinceAndCity;
            return this;
        }

        public Builder confirTextColor(String confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder cancelTextColor(String cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        /** The province first shown; a name not in the data shows the first one. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        /** How many rows each wheel shows; kept, the wheels show three. */
        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /** Padding around each wheel, in dp. */
        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** Told the picked province, city, district and postcode. */
    public interface OnCityItemClickListener {
        void onSelected(String... selected);
    }
}
