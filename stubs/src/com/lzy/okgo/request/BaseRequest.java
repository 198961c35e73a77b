// Part of the replacement of OkGo (not served by any registry here): what GetRequest and
// PostRequest share. R is the request's own type, so chained calls keep it.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {

    protected final String url;
    /** In the order given; a later value for the same key replaces the earlier one. */
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    /** OkGo.cancelTag(tag) cancels the request and drops its callback. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** Sends the request in the background; the callback runs on the main thread. */
    public void execute(StringCallback callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        OkGo.getInstance().enqueue(tag, httpUrl == null ? null : newRequest(httpUrl), url, callback);
    }

    /** Method, URL and body; OkGo adds the common headers. */
    protected abstract Request.Builder newRequest(HttpUrl httpUrl);
}
