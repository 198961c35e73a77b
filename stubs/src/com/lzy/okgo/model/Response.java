// Replaces com.lzy.okgo.model.Response (OkGo is not served by any registry here): what a
// StringCallback receives.
package com.lzy.okgo.model;

import okhttp3.Headers;

public class Response<T> {

    private final T body;
    private final Headers headers;
    private final Throwable exception;

    /**
     * @param exception null on success; the IO failure, or the reason a non-2xx answer is an error
     */
    public Response(T body, Headers headers, Throwable exception) {
        this.body = body;
        this.headers = headers;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Headers headers() {
        return headers;
    }

    public Throwable getException() {
        return exception;
    }
}
