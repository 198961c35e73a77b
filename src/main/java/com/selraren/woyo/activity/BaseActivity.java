/*
 * Gives view-binding activities a shared lifecycle. onCreate locks portrait, inflates the subclass
 * binding through inflateViewBinding, sets it as the content view, creates the loading dialog and
 * styles the system bars, then calls initView. Subclasses can rely on binding, context, activity
 * and loadingDialog being set when initView runs. onDestroy cancels OkGo requests tagged with this
 * activity and clears binding. EventBus registration follows isRegisterEventBus in both methods.
 */
package com.selraren.woyo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.selraren.woyo.R;
import com.gyf.immersionbar.ImmersionBar;
import com.lwj.widget.loadingdialog.SimpleLoadingDialog;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Activity
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    public Context context;
    public Activity activity;
    public Bundle bundle;
    /**
     * Set in onCreate and set to null in onDestroy, so any callback arriving after destruction
     * sees null.
     */
    public VB binding;
    public SimpleLoadingDialog loadingDialog; // 基础封装的loading框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Holds the saved state passed to onCreate, which is null on a fresh start.
        bundle = savedInstanceState;
        binding = inflateViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        activity = this;
        loadingDialog = new SimpleLoadingDialog(this);
        // 设置系统状态栏、标题栏、导航栏信息
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        // Runs after the view, dialog and bars are ready, and before any EventBus registration.
        initView();
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消当前Activity发送的Http请求
        OkGo.getInstance().cancelTag(this);
        binding = null;
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 返回Activity对应的视图
     */
    protected abstract VB inflateViewBinding(LayoutInflater inflater);

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * Activity是否注册EventBus
     */
    public boolean isRegisterEventBus() {
        // Override to return true to register in onCreate and unregister in onDestroy. Both calls
        // read this method, so it must give the same answer each time.
        return false;
    }
}
