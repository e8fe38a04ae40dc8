/*
 * Captures List<CommodityBean> as a Gson type so ClassItemCallback2 can decode a page of items.
 * The callback is only stored.
 */
package com.example.abdc.ui.fragment;

import com.example.abdc.bean.CommodityBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommodityListToken extends TypeToken<List<CommodityBean>>
{
    final ClassItemCallback2 callback;

    CommodityListToken(ClassItemCallback2 callback)
    {
        this.callback = callback;
    }
}
