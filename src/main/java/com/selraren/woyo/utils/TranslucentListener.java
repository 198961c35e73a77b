/*
 * Single-method callback that passes a float fraction to implementers through onTranslucent.
 */
package com.selraren.woyo.utils;

/**
 * Activity背景透明渐变变化监听器
 */
public interface TranslucentListener {
    void onTranslucent(float fraction);
}
