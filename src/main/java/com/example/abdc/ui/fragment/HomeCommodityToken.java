package com.example.abdc.ui.fragment;

import com.example.abdc.bean.CommodityBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass keeps List<CommodityBean> past erasure for Gson.
 */
class HomeCommodityToken extends TypeToken<List<CommodityBean>>
{
    final HomeCommodityCallback callback;

    HomeCommodityToken(HomeCommodityCallback callback)
    {
        this.callback = callback;
    }
}
