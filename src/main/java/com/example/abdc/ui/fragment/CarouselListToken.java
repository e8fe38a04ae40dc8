/*
 * Captures the generic type List<CarouselresultBean> so Gson can decode the carousel result string
 * into a typed list. The callback field is only stored.
 */
package com.example.abdc.ui.fragment;

import com.example.abdc.bean.CarouselresultBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CarouselListToken extends TypeToken<List<CarouselresultBean>>
{
    final HomeCarouselCallback callback;

    CarouselListToken(HomeCarouselCallback callback)
    {
        this.callback = callback;
    }
}
