// Stand-in part of ShanYan one-key sign-in (which this machine lacks): the listener given to
// OneKeyLoginManager.setPrivacyOnClickListener, told which privacy entry was clicked.
package com.chuanglan.shanyan_sdk.listener;

public interface PrivacyClickListener {
    void onClick(String url, String name);
}
