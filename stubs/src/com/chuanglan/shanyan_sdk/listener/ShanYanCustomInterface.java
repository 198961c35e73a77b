// Stands in for com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface (ShanYan one-key
// sign-in, which this machine lacks): the click listener of a custom view on the auth page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
