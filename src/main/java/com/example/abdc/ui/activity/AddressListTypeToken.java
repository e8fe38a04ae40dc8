/*
 * Gson type token whose concrete subclass captures List<AddressinforBean>, so getType returns that
 * generic list type for parsing.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.AddressinforBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddressListTypeToken extends TypeToken<List<AddressinforBean>>
{
    final AddressListCallback callback;
    AddressListTypeToken(AddressListCallback callback)
    {
        super();
        this.callback = callback;
    }
}
