// Replacement of the library OkGo (com.lzy.okgo) for this app: what GET and POST requests share (settings, params, sending).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    /**
     * The tag only goes onto the okhttp Request, and this stub has no way to cancel by tag. The
     * library can cancel by tag through OkGo.cancelTag.
     */
    protected Object tag;
    /**
     * This stub stores cacheKey and cacheMode, but execute never reads them. The library uses them
     * to store and return answers.
     */
    protected String cacheKey;
    protected CacheMode cacheMode;
    private long connectTimeout;
    private long readTimeout;

    BaseRequest(String url) {
        this.url = url;
        this.cacheMode = OkGo.getInstance().getCacheMode();
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    /**
     * This stub ignores isReplace, so a key always holds one value and the last put wins. In the
     * library, isReplace false keeps the earlier value and adds another value under the same key.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, String.valueOf(value));
        return self();
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return self();
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeout = readTimeOut;
        return self();
    }

    /** The okhttp request with its url, method and body; the common headers are added by execute. */
    protected abstract Request.Builder generateRequest();

    /**
     * Sends the request. convertSuccess runs on OkHttp's thread; onSuccess and onError are posted
     * to the main thread. A non-2xx answer or any exception goes to onError. A call cancelled
     * through OkGo.cancelAll calls back nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        Request.Builder builder = generateRequest().tag(tag);
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkHttpClient client = okGo.getOkHttpClient();
        if (connectTimeout > 0 || readTimeout > 0) {
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            if (connectTimeout > 0) clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0) clientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            client = clientBuilder.build();
        }
        final int retryCount = okGo.getRetryCount();
        client.newCall(builder.build()).enqueue(new Callback() {
            int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                postError(callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    postError(callback, call, response, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    postError(callback, call, response, e);
                    return;
                } finally {
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) {
                            callback.onSuccess(data, call, response);
                        }
                    }
                });
            }
        });
    }

    private static void postError(final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    callback.onError(call, response, e);
                }
            }
        });
    }
}
