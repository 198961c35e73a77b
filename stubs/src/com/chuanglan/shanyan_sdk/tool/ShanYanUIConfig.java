// Stands in for com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig (ShanYan one-key sign-in, which
// this machine lacks): the auth page's look. The stand-in keeps the privacy entries and the custom
// views with their listeners; the other setters only accept.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {

    private final List<String> privacyNames = new ArrayList<>();
    private final List<String> privacyUrls = new ArrayList<>();
    private final List<View> customViews = new ArrayList<>();
    private final List<ShanYanCustomInterface> customListeners = new ArrayList<>();

    private ShanYanUIConfig() {
    }

    public String getPrivacyName(int index) {
        return privacyNames.get(index);
    }

    public String getPrivacyUrl(int index) {
        return privacyUrls.get(index);
    }

    public View getCustomView(int index) {
        return customViews.get(index);
    }

    public ShanYanCustomInterface getCustomListener(int index) {
        return customListeners.get(index);
    }

    public static class Builder {

        private final ShanYanUIConfig config = new ShanYanUIConfig();

        /**
         * Entries are kept in call order, so setAppPrivacyTwo called alone becomes index 0, and
         * calling one setter twice adds a second entry, where the SDK keeps one slot per setter
         * and a second call replaces it.
         */
        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyNames.add(name);
            config.privacyUrls.add(url);
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return setAppPrivacyOne(name, url);
        }

        /** The two flags are accepted and not used by the stand-in. */
        public Builder addCustomView(View view, boolean flag1, boolean flag2, ShanYanCustomInterface listener) {
            config.customViews.add(view);
            config.customListeners.add(listener);
            return this;
        }

        public ShanYanUIConfig build() {
            return config;
        }

        // Look of the page: accepted, nothing to draw on this machine.

        public Builder setDialogDimAmount(float amount) { return this; }

        public Builder setAuthNavHidden(boolean hidden) { return this; }

        public Builder setLogoImgPath(Drawable drawable) { return this; }

        public Builder setLogoWidth(int width) { return this; }

        public Builder setLogoHeight(int height) { return this; }

        public Builder setLogoOffsetY(int offsetY) { return this; }

        public Builder setLogoHidden(boolean hidden) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        public Builder setNumberSize(int size) { return this; }

        public Builder setNumberBold(boolean bold) { return this; }

        public Builder setSloganTextSize(int size) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setSloganOffsetY(int offsetY) { return this; }

        public Builder setSloganHidden(boolean hidden) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnImgPath(Drawable drawable) { return this; }

        public Builder setLogBtnOffsetY(int offsetY) { return this; }

        public Builder setLogBtnWidth(int width) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setLogBtnTextSize(int size) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnTextBold(boolean bold) { return this; }

        public Builder setPrivacySmhHidden(boolean hidden) { return this; }

        public Builder setPrivacyOffsetGravityLeft(boolean left) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }

        public Builder setPrivacyTextSize(int size) { return this; }

        public Builder setPrivacyOffsetY(int offsetY) { return this; }

        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) { return this; }

        public Builder setPrivacyActivityEnabled(boolean enabled) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setUncheckedImgPath(Drawable drawable) { return this; }

        public Builder setCheckedImgPath(Drawable drawable) { return this; }

        public Builder setCheckBoxWH(int width, int height) { return this; }

        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }

        public Builder setCheckBoxHidden(boolean hidden) { return this; }
    }
}
