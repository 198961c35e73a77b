// Stands in for the Meiqia chat screen (customer service, which this machine lacks): a plain
// screen that says so and shows the customized id it was opened with.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInChatActivity extends Activity {

    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服替身 (customer-service stand-in: no chat service on this machine)\n"
                + "customizedId: " + getIntent().getStringExtra(EXTRA_CUSTOMIZED_ID));
        setContentView(text);
    }
}
