// Replacement of the library OkGo (com.lzy.okgo) for this app: the converted result handed to the newer callback form.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
