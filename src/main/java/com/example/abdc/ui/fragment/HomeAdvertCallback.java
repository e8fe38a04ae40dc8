/*
 * Fetches the home advert and, on code 1001, decodes its result into an AdvertBean and asks
 * HomeFragment to show the advert dialog. Parsing uses the shared App.gson rather than the
 * fragment's instance. Any other code, a null bean or a request error shows nothing.
 */
package com.example.abdc.ui.fragment;

import com.example.abdc.bean.AdvertBean;
import com.example.abdc.bean.CarouselBean;
import com.example.abdc.ui.App;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class HomeAdvertCallback extends AbsCallback<CarouselBean>
{
    final HomeFragment fragment;

    HomeAdvertCallback(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    public CarouselBean parseResponse(Response response)
            throws IOException
    {
        return App.gson.fromJson(response.body().string(), CarouselBean.class);
    }

    public void handleResult(CarouselBean bean, Call call, Response response)
    {
        // The null check on bean comes first so that getCode is never called on null.
        if ((bean != null) && ("1001".equals(bean.getCode())))
        {
            AdvertBean advertBean = App.gson.fromJson(bean.getResult(), AdvertBean.class);
            // Gson's fromJson returns null for a null result string, so in that case no dialog
            // opens.
            if (advertBean != null)
                this.fragment.showAdDialog(advertBean);
        }
    }

    @Override
    public CarouselBean convertSuccess(Response response)
            throws IOException
    {
        return parseResponse(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e)
    {
        super.onError(call, response, e);
    }

    @Override
    public void onSuccess(CarouselBean bean, Call call, Response response)
    {
        handleResult(bean, call, response);
    }
}
