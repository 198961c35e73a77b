/*
 * Gates the first launch on the privacy agreement. initView checks the stored isAgree flag and
 * either proceeds at once or shows a dialog that only its two buttons close. Agreeing stores the
 * flag and calls proceed, and cancelling closes the activity. proceed rebuilds the request
 * headers, starts the SDKs, then opens MainActivity when the isLogin flag is set or
 * AutoLoginActivity otherwise, and finishes the splash. The dialog text holds two tappable spans
 * that open the agreement pages in WebActivity.
 */
package com.selraren.woyo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.databinding.ActivitySplashBinding;
import com.selraren.woyo.databinding.DialogAgreeLayoutBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SdkInitManager;

/**
 * 启动页: asks for the privacy agreement once, then routes to the main or the login screens.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected ActivitySplashBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Once the flag is stored, later launches skip the dialog and go straight to proceed.
        if (MyApplication.spUtils.getBoolean(Constants.isAgree)) {
            proceed();
        } else {
            showAgreeDialog();
        }
    }

    private void showAgreeDialog() {
        DialogAgreeLayoutBinding mBinding = DialogAgreeLayoutBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this, R.style.Dialog);

        // Both link words must appear in this text exactly as they are passed to addLink, since
        // addLink finds them with indexOf.
        String content = "欢迎使用" + getString(R.string.app_name) + "！请您在使用前仔细阅读《用户协议》和《隐私政策》，"
                + "了解我们如何收集、使用和保护您的个人信息。点击“同意”即表示您已阅读并同意以上协议。";
        SpannableString spannable = new SpannableString(content);
        addLink(spannable, "《用户协议》", ApiConstant.userAgreementUrl, "用户协议");
        addLink(spannable, "《隐私政策》", ApiConstant.privacyPolicyUrl, "隐私政策");
        mBinding.tvContent.setText(spannable);
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the press colour.
        mBinding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvContent.setHighlightColor(Color.TRANSPARENT);

        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is stored before proceed, so the next launch takes initView's first
                // branch.
                MyApplication.spUtils.putBoolean(Constants.isAgree, true);
                proceed();
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is stored on decline, so the dialog shows again on the next launch.
                finish();
            }
        });

        dialog.setContentView(mBinding.getRoot());
        // Only the two buttons close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Makes the words a link that opens the page in WebActivity.
     */
    private void addLink(SpannableString spannable, String words, String url, String title) {
        // Only the first occurrence is linked, and the span covers words.length() characters from
        // there, e.g. six for 《用户协议》.
        int start = spannable.toString().indexOf(words);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding the draw state gives the link the app colour and removes the default
                // underline.
                ds.setColor(getColor(R.color.color_ff6666));
                ds.setUnderlineText(false);
            }
        }, start, start + words.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs once the agreement is given: device info (also as request headers), analytics, then
     * the main screen for a stored session or the login screens otherwise.
     */
    private void proceed() {
        // Both steps run before either screen opens, so requests made from the next screen carry
        // the rebuilt headers.
        MyApplication.initOKGo();
        SdkInitManager.initialize(this);
        Intent intent;
        if (MyApplication.spUtils.getBoolean("isLogin")) {
            // Called only on this branch, where a stored session replaces the login screens.
            SdkInitManager.onCachedLogin();
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, AutoLoginActivity.class);
        }
        startActivity(intent);
        // Finishing removes the splash, so back from the next screen does not return to it.
        finish();
    }
}
