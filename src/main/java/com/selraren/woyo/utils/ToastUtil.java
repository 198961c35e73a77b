/*
 * Shows short toasts through one reused Toast built from the application context, changing its
 * text instead of creating a new Toast for each message.
 */
package com.selraren.woyo.utils;

import android.widget.Toast;

import com.selraren.woyo.MyApplication;

public class ToastUtil {
    private static Toast toast;
    public static void showToast(String msg){
        if (toast == null)
            toast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
        else
            toast.setText(msg);
        toast.show();
    }
}
