/*
 * Captures the generic type List<PastLotteryBean> so that getType can give Gson the element type
 * when it decodes the past-lottery result.
 */
package com.example.abdc.ui.activity;

import com.example.abdc.bean.PastLotteryBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PastLotteryListToken extends TypeToken<List<PastLotteryBean>> {
    final BeforeNotesCallback callback;

    PastLotteryListToken(BeforeNotesCallback callback) {
        this.callback = callback;
    }
}
