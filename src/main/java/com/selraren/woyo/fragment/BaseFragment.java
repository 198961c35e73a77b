/*
 * Base for fragments that use view binding. onCreateView optionally registers with EventBus, gets
 * the binding from the subclass, caches the context, activity and a loading dialog, then runs
 * initView and initListener and returns the binding root. onDestroyView drops the binding and
 * unregisters from EventBus, and onDestroy cancels OkGo requests tagged with this fragment.
 * isRegisterEventBus is read at both register and unregister time, so it should return a fixed
 * value.
 */
package com.selraren.woyo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lwj.widget.loadingdialog.SimpleLoadingDialog;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;
    public Context context;
    public Activity activity;
    public SimpleLoadingDialog loadingDialog;

    protected abstract void initView();

    public void initListener() {
    }

    public boolean isRegisterEventBus(){
        return false;
    }

    protected abstract VB inflateViewBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        binding = inflateViewBinding(inflater, container);
        context = requireContext();
        activity = requireActivity();
        loadingDialog = new SimpleLoadingDialog(context);
        // These run last so that initView and initListener can already use binding, context,
        // activity and loadingDialog.
        initView();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the OkGo requests built with tag(this), so requests started from this
        // fragment stop when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView the binding is null, so any later use of it from a
        // callback gets null.
        binding = null;
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The intent is built from getContext(), which returns null while the fragment is not
     * attached.
     */
    protected void startActivity(Class<?> targetClass) {
        Intent intent = new Intent(getContext(), targetClass);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(getContext(), targetClass);
        startActivityForResult(intent, requestCode);
    }
}
