/*
 * Builds a one-line system version from the Android release name and the build display id.
 */
package com.selraren.woyo.utils;

import android.os.Build;

public class DeviceUtils {
    /**
     * 系统版本，例如 "Android 15 (AP3A.241105.008)"
     */
    public static String getRomVersion() {
        return "Android " + Build.VERSION.RELEASE + " (" + Build.DISPLAY + ")";
    }
}
