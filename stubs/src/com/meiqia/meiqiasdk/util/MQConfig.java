// Stands in for com.meiqia.meiqiasdk.util.MQConfig (Meiqia customer service, which this machine
// lacks): init answers on the main thread with a client id made from the app key and the device.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MQConfig {

    public static void init(Context context, final String appKey, final OnInitCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "/" + context.getPackageName();
        final String clientId = UUID.nameUUIDFromBytes((appKey + "@" + device).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) {
                    callback.onFailure(-1, "no app key");
                } else {
                    callback.onSuccess(clientId);
                }
            }
        });
    }
}
