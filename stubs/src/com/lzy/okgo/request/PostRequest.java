// Replaces com.lzy.okgo.request.PostRequest (OkGo is not served by any registry here): a POST with
// a JSON body (upJson) or else its params as a form body.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** The JSON text becomes the body; params, if any, are then not sent. */
    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected Request.Builder newRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new Request.Builder().url(httpUrl).post(body);
    }
}
