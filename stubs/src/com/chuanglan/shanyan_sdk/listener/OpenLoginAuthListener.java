// Stands in for com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener (ShanYan one-key sign-in,
// which this machine lacks): the answer to opening the auth page; 1000 means it opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
