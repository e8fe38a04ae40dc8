/*
 * Captures List<CommodityBean> as a Gson TypeToken subclass, letting ProductListCallback parse a
 * reply's result string into a typed list.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.CommodityBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommodityListToken extends TypeToken<List<CommodityBean>> {
    final ProductListCallback owner;
    CommodityListToken(ProductListCallback owner){this.owner = owner;}
}
