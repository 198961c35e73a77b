/*
 * After each scroll change, passes the optional listener the vertical scroll offset divided by the
 * view's height.
 */
package com.selraren.woyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selraren.woyo.utils.TranslucentListener;

/**
 * A ScrollView that reports, on every scroll, how far it is scrolled as a fraction of its own
 * height (scrollY / height).
 */
public class TranslucentScrollView extends ScrollView {
    private TranslucentListener translucentListener;

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTranslucentListener(TranslucentListener translucentListener) {
        this.translucentListener = translucentListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The report is skipped before layout, while the height is 0. Scrolling 300px in a 1200px
        // view gives 0.25, and offsets past the height give values above 1.
        if (translucentListener != null && getHeight() > 0) {
            translucentListener.onTranslucent((float) t / getHeight());
        }
    }
}
