/*
 * Stores key/value data in one private SharedPreferences file named "SP_data", which init() opens
 * on this instance. Each put, remove and clear writes with apply(). Every method does nothing
 * before init(), and each getter then returns its default: "", 0, false or 0L. A missing key
 * returns the same default, so callers cannot tell the two cases apart. init() must run on the
 * same object that later reads or writes.
 */
package com.selraren.woyo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    public SharedPreferences sp = null;
    public SharedPreferences.Editor editor = null;

    public void init(Context context) {
        sp = context.getSharedPreferences("SP_data", Context.MODE_PRIVATE);
    }

    //异步提交存入

    public void putString(String key, String value) {
        if (sp == null) {
            return;
        }
        // Each call replaces the shared editor field. apply() updates memory at once and writes to
        // disk in the background.
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        if (sp == null) {
            return;
        }
        editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A null Long throws NullPointerException when it is unboxed for putLong.
     */
    public void putLong(String key, Long value) {
        if (sp == null) {
            return;
        }
        editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        if (sp == null) {
            return;
        }
        editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    //提交存入
    public void apply(String key, String value) {
        if (sp == null) {
            return;
        }
        editor = sp.edit();
        editor.putString(key, value);
        editor.apply(); //异步写入
    }


    public String getString(String key) {
        if (sp == null) {
            return "";
        }
        return sp.getString(key, "");
    }

    public int getInt(String key) {
        if (sp == null) {
            return 0;
        }
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        if (sp == null) {
            return false;
        }
        return sp.getBoolean(key, false);
    }

    public long getLong(String key) {
        if (sp == null) {
            return 0L;
        }
        return sp.getLong(key, 0);
    }


    /**
     * Behaves the same as removeApply().
     */
    public void remove(String key) {
        if (sp == null) {
            return;
        }
        sp.edit().remove(key).apply();
    }


    //删除
    public void removeApply(String key) {
        if (sp == null) {
            return;
        }
        sp.edit().remove(key).apply();
    }


    //清除全部数据
    public void clear() { //SharedPreferences.Editor edit.clear（）方法
        if (sp == null) {
            return;
        }
        // Removes every key in "SP_data" only, not other preference files.
        sp.edit().clear().apply();
    }

    //清除全部数据
    public void clearApply() { //SharedPreferences.Editor edit.clear（）方法
        if (sp == null) {
            return;
        }
        sp.edit().clear().apply();
    }
}
