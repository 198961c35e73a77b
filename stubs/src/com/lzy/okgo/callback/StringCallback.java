// Replaces com.lzy.okgo.callback.StringCallback (OkGo is not served by any registry here): the
// callback of a request's execute, called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /** An HTTP 2xx answer, with the body text. */
    public abstract void onSuccess(Response<String> response);

    /** An IO failure or a non-2xx answer; callers call super, so it does nothing here. */
    public void onError(Response<String> response) {
    }
}
