/*
 * Handles account deletion confirmed by SMS code. The screen shows a web page from logOffUrl, and
 * its confirm button opens a bottom dialog for the phone number stored in spUtils. Opening the
 * dialog at once posts a type "2" code request and starts a 60-second countdown; the resend button
 * repeats both once the countdown ends. When the code view reports complete input, toLogout posts
 * the code with the stored userId. On a 200 result, exit wipes local data and restarts the app at
 * SplashActivity in a fresh task, while the WebView follows the activity's resume, pause and
 * destroy.
 */
package com.selraren.woyo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.databinding.ActivityLogoutBinding;
import com.selraren.woyo.databinding.DialogVerifyBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.ToastUtil;
import com.selraren.woyo.widget.VerifyCodeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 注销账号
 */
public class LogoutActivity extends BaseActivity<ActivityLogoutBinding> {
    /**
     * Refers to the most recently started countdown; onFinish clears it and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected ActivityLogoutBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityLogoutBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        initWebView();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the number saved at login rather than any input on this screen.
                showVerifyDialog(MyApplication.spUtils.getString("phone"));
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        // JavaScript and DOM storage are enabled for the page, and a text zoom of 100 fixes the
        // page's text scale at 100 percent.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        binding.webView.loadUrl(ApiConstant.logOffUrl);
        // Exposes this activity to the page's scripts under the name "android".
        binding.webView.addJavascriptInterface(this, "android");
        //设置WebViewClient
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Links within the page's own site open in this WebView; any other site opens in an
                // outside browser, away from the "android" bridge.
                if (Uri.parse(ApiConstant.logOffUrl).getHost().equals(webResourceRequest.getUrl().getHost())) {
                    webView.loadUrl(webResourceRequest.getUrl().toString());
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl()));
                }
                // Returning true tells the WebView not to load the URL itself, which is why
                // same-host pages are loaded explicitly above.
                return true;
            }
        });
    }

    private void showVerifyDialog(String phone) {
        // Each call inflates a new dialog view, so every dialog has its own code view and resend
        // button, while countDownTimer tracks only the latest countdown.
        DialogVerifyBinding mBinding = DialogVerifyBinding.inflate(getLayoutInflater());
        LinearLayout root = mBinding.getRoot();
        Dialog dialog = new Dialog(this, R.style.Dialog);

        mBinding.tvVerifyGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only after a countdown ends, because startTime makes this button
                // unclickable for 60 s.
                startTime(mBinding);
                sendSms(phone,"2");
            }
        });

        // The first code is requested as soon as the dialog is built, and the button is locked
        // before the request is sent.
        startTime(mBinding);
        sendSms(phone,"2");

        mBinding.tvVerifyPhone.setText("短信已发送至 " + phone);
        mBinding.verifyCodeView.getEditView().requestFocus();
        // Focus is requested first so the delayed soft-keyboard call targets the code field.
        waitPop(mBinding.verifyCodeView.getEditView());

        // invalidContent is left empty, so only complete input triggers an action, and each
        // completion sends a deletion request.
        mBinding.verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void invalidContent() {
            }

            @Override
            public void inputComplete() {
                toLogout(mBinding.verifyCodeView.getEditContent());
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Layout is applied after setContentView, giving a full-width sheet anchored to the bottom
        // of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void startTime(DialogVerifyBinding mBinding) {
        //开启倒计时
        mBinding.tvVerifyGetCode.setBackground(getDrawable(R.drawable.bg_radius25_da));
        mBinding.tvVerifyGetCode.setClickable(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mBinding.tvVerifyGetCode != null) {
                    // The seconds are an integer, so 12 300 ms left shows "12s后，可重新获取".
                    mBinding.tvVerifyGetCode.setText(millisUntilFinished / 1000 + "s后，可重新获取");
                }
            }
            @Override
            public void onFinish() {
                // After the full minute the button is clickable again, with its resend label and
                // the second background restored.
                mBinding.tvVerifyGetCode.setClickable(true);
                countDownTimer=null;
                mBinding.tvVerifyGetCode.setText("重新获取");
                mBinding.tvVerifyGetCode.setBackground(getDrawable(R.drawable.bg_radius25_333));
            }
        }.start();
    }

    private void waitPop(View editText) {
        // Runs on the main thread after 300 ms, giving the focused field time to be shown in the
        // dialog window.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }
    /**
     * The reply only produces a toast, and the countdown already running is not affected by
     * whether the send succeeds or fails.
     */
    private void sendSms(String phone,String type) {
        OkGo.<String>post(ApiConstant.sendSmsUrl)
                .tag(this)
                .params("mobile", phone)
                .params("type", type)//1是登录，2是注销
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data = response.body();
                            Log.i("LoginActivity","发送短信结果："+data);
                            ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                ToastUtil.showToast("验证码发送成功");
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * 注销帐号
     */
    private void toLogout(String smsCode) {
        // userId is read from spUtils as saved at login, and the server's reply code decides
        // whether exit runs.
        OkGo.<String>post(ApiConstant.destroyUserUrl)
                .tag(this)
                .params("smsCode", smsCode)
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data = response.body();
                            Log.i("LogoutActivity","注销帐号结果："+data);
                            ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                ToastUtil.showToast("注销成功");
                                // exit runs only on a 200 code. Any other code keeps the user on
                                // this screen with the dialog still open.
                                exit();
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unlike sendSms, a parse failure here shows a retry toast, so a
                            // malformed reply is not silent.
                            ToastUtil.showToast("请求失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * Wipes all stored keys, then sets isAgree again because clear erased it too. The relaunch
     * starts from SplashActivity with none of the previous activities kept.
     */
    private void exit() {
        //清空本地用户信息
        MyApplication.spUtils.clear();
        //清空本地用户信息后，默认已经同意了隐私政策
        MyApplication.spUtils.putBoolean(Constants.isAgree, true);

        Intent intent = new Intent(context, SplashActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        // Together they drop every activity of the old task, so this activity needs no finish
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume and pause lets the WebView pause and resume its own processing along
        // with the screen.
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops callbacks that would update the dialog's button after the
        // activity is gone. The WebView is then destroyed before the superclass teardown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        binding.webView.destroy();
        super.onDestroy();
    }
}
