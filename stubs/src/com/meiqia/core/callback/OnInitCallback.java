// Stands in for com.meiqia.core.callback.OnInitCallback (Meiqia customer service, which this
// machine lacks): the answer to MQConfig.init.
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
