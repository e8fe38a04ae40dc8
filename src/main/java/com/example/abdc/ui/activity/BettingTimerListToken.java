/*
 * Subclasses Gson's TypeToken so the generic type List<BettingTimerBean> survives erasure and
 * getType can hand it to fromJson.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.BettingTimerBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BettingTimerListToken extends TypeToken<List<BettingTimerBean>> {
    final ProductDetailsCarouselCallback owner;
    BettingTimerListToken(ProductDetailsCarouselCallback owner){this.owner = owner;}
}
