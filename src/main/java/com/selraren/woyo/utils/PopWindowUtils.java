/*
 * Shows a PopupWindow with a dimmed backdrop. showPopupWindowL prepares the popup, shows it and
 * dims the activity. The dismiss listener it installs restores full brightness however the popup
 * closes.
 */
package com.selraren.woyo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup under its anchor and dims the activity while it is open.
 */
public class PopWindowUtils {
    private Activity activity;

    public PopWindowUtils(Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindowL(PopupWindow popupWindow, View anchor) {
        // With a background drawable set and outside touch on, a tap outside the popup dismisses
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.backgroundAlpha(activity, 1f);
            }
        });
        popupWindow.showAsDropDown(anchor);
        Tools.backgroundAlpha(activity, 0.7f);
    }

    public void dismissPopupWindow(PopupWindow popupWindow) {
        // A null or already hidden popup is ignored.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
