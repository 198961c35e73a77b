// Replaces com.lzy.okgo.OkGo (not served by any registry here): the entry point of the app's HTTP
// calls. Real HTTP through one shared OkHttp client; callbacks on the Android main thread.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {

    private static OkGo instance;

    /**
     * A default OkHttpClient with OkHttp's own timeouts, where OkGo builds its client with
     * 60-second timeouts.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    /** Requests whose callback is not delivered yet; cancelTag removes them. */
    private final List<Pending> pending = new ArrayList<>();

    private static class Pending {
        final Object tag;
        Call call;

        Pending(Object tag) {
            this.tag = tag;
        }
    }

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }

    /**
     * The application is ignored and requests work without this call, unlike OkGo, which needs
     * init to have run before it is used.
     */
    public OkGo init(Application application) {
        return this;
    }

    /** Sent on every later request; a header added again replaces its earlier value. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        for (String name : headers.names()) {
            commonHeaders.put(name, headers.get(name));
        }
        return this;
    }

    /** Cancels the tag's calls; their callbacks not yet delivered are dropped. */
    public void cancelTag(Object tag) {
        synchronized (pending) {
            Iterator<Pending> it = pending.iterator();
            while (it.hasNext()) {
                Pending p = it.next();
                if (p.tag == null ? tag == null : p.tag.equals(tag)) {
                    if (p.call != null) {
                        p.call.cancel();
                    }
                    it.remove();
                }
            }
        }
    }

    /**
     * Called by the requests' execute. A null builder means OkHttp could not parse the URL: the
     * callback gets onError.
     */
    public void enqueue(Object tag, Request.Builder builder, String url, final StringCallback callback) {
        final Pending p = new Pending(tag);
        synchronized (pending) {
            pending.add(p);
        }
        if (builder == null) {
            deliver(p, callback, new Response<String>(null, Headers.of(),
                    new IOException("unusable URL: " + url)));
            return;
        }
        for (String name : commonHeaders.names()) {
            String value = commonHeaders.get(name);
            if (value != null) {
                builder.header(name, headerValue(value));
            }
        }
        Call call = client.newCall(builder.tag(tag).build());
        synchronized (pending) {
            p.call = call;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(p, callback, new Response<String>(null, Headers.of(), e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    deliver(p, callback, new Response<String>(null, response.headers(), e));
                    return;
                } finally {
                    response.close();
                }
                IOException error = response.isSuccessful() ? null
                        : new IOException("HTTP " + response.code() + " " + response.message());
                deliver(p, callback, new Response<String>(body, response.headers(), error));
            }
        });
    }

    private void deliver(final Pending p, final StringCallback callback, final Response<String> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    if (!pending.remove(p)) {
                        return; // cancelled by its tag
                    }
                }
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    /**
     * OkHttp refuses header values outside printable ASCII; such a value is sent URL-encoded
     * (UTF-8) as a whole, any other value as it is.
     */
    private static String headerValue(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < 0x20 || c > 0x7e) && c != '\t') {
                try {
                    return URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return value;
    }
}
