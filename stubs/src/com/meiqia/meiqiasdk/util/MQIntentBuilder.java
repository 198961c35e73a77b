// Stands in for com.meiqia.meiqiasdk.util.MQIntentBuilder (Meiqia customer service, which this
// machine lacks): builds the Intent of the stand-in chat screen, carrying the customized id.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {

    private final Context context;
    private String customizedId;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, StandInChatActivity.class);
        intent.putExtra(StandInChatActivity.EXTRA_CUSTOMIZED_ID, customizedId);
        return intent;
    }
}
