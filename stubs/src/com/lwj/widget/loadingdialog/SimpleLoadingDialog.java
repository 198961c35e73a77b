// Replaces com.lwj.widget.loadingdialog.SimpleLoadingDialog (not served by any registry here): a
// small loading dialog with a message, built in code.
package com.lwj.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleLoadingDialog extends Dialog {

    private final TextView messageView;

    public SimpleLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.DKGRAY);
        content.addView(messageView);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    /** Sets the message (an empty one hides the text) and shows the dialog. */
    public void showFirst(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        show();
    }
}
