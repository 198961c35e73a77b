/*
 * Shows the app version on the about screen and closes the screen when the back icon is tapped.
 */
package com.selraren.woyo.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.selraren.woyo.databinding.ActivityAboutBinding;
import com.selraren.woyo.utils.Tools;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected ActivityAboutBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityAboutBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The name from Tools.getAppVersionName gets a "V" prefix, so a name of 1.2 shows as V1.2.
        binding.tvVersion.setText("V" + Tools.getAppVersionName(this));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
