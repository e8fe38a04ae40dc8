// Replacement of the library OkGo (com.lzy.okgo) for this app: a callback that reads the body as text, in both callback forms the app uses.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Extends the raw AbsCallback so that subclasses may override either onSuccess(Object, ...) or
 * onSuccess(String, ...); both end in onSuccess(model.Response), the newer form.
 */
public abstract class StringCallback extends AbsCallback {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onSuccess(Object o, Call call, Response response) {
        onSuccess((String) o, call, response);
    }

    public void onSuccess(String s, Call call, Response response) {
        onSuccess(new com.lzy.okgo.model.Response<String>(s));
    }

    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // In this stub, the newer onError gets only a null body, and the exception and the HTTP
        // answer are dropped. The library's Response also gives the exception through
        // getException.
        onError(new com.lzy.okgo.model.Response<String>(null));
    }

    public void onError(com.lzy.okgo.model.Response<String> response) {
    }
}
