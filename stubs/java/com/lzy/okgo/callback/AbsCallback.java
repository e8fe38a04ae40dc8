// Replacement of the library OkGo (com.lzy.okgo) for this app: a request's callback; convertSuccess runs on the OkHttp thread, the rest on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The library's onBefore, onAfter and cache callbacks do not exist in this stub.
 */
public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer came. */
    public void onError(Call call, Response response, Exception e) {
    }
}
