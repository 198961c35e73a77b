// Stands in for com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener (ShanYan one-key sign-in,
// which this machine lacks): the answer to the auth page's login button; 1000 carries the token.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
