/*
 * Runs a one-tap phone-number login screen on top of the ShanYan SDK, and falls back to the
 * phone-number LoginActivity when the auth page fails to open or the user taps the custom link.
 * initView styles the SDK page with getUiConfig and opens it. When the SDK reports code 1000, its
 * result JSON goes to autoLogin, which pulls out the token and calls toLogin. toLogin posts that
 * token plus device fields from MyApplication.spUtils, and on a 200 result copies the user record
 * into preferences and the static Constants before opening MainActivity.
 */
package com.selraren.woyo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.UserBean;
import com.selraren.woyo.databinding.ActivityAutoLoginBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SdkInitManager;
import com.selraren.woyo.utils.ToastUtil;
import com.selraren.woyo.utils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录页面
 */
public class AutoLoginActivity extends BaseActivity<ActivityAutoLoginBinding> {

    /**
     * Written by autoLogin from the SDK result; it starts empty and reaches the server only
     * through the argument autoLogin passes to toLogin.
     */
    String token = "";
    /**
     * appId and appKey are sent as-is as the "appId" and "appKey" form parameters in toLogin.
     */
    String appId = "YOUR_APP_ID";
    String appKey = "YOUR_APP_KEY";

    @Override
    protected ActivityAutoLoginBinding inflateViewBinding(LayoutInflater layoutInflater) {
        // BaseActivity.onCreate sets this binding as the content view before it calls initView.
        return ActivityAutoLoginBinding.inflate(layoutInflater);
    }

    /**
     * Called once from BaseActivity.onCreate, after the content view and loadingDialog exist. The
     * theme is applied before openLoginAuth so the page opens with that styling. Both SDK
     * listeners call back into this activity: they either finish it or hand the result to
     * autoLogin.
     */
    @Override
    protected void initView() {

        // 设置授权页面属性
        OneKeyLoginManager.getInstance().setAuthThemeConfig(getUiConfig(getApplicationContext()), null);

        // 拉起一键登录授权页，失败时转到手机号登录
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                Log.i("AutoLoginActivity", "拉取登录授权结果" + code + "," + result);
                // Any status other than 1000 opens LoginActivity and finishes this screen. On 1000
                // nothing happens here, and the flow continues in the OneKeyLoginListener below.
                if (code != 1000) {
                    Intent intent = new Intent(AutoLoginActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                // Only code 1000 has its result parsed for a token. Code 1011 just finishes this
                // activity, and any other code is ignored, so the auth page stays as it is.
                if (code == 1000) {
                    autoLogin(result);
                } else if (code == 1011) {
                    finish();
                }
            }
        });
        // 设置协议点击监听
        OneKeyLoginManager.getInstance().setPrivacyOnClickListener((url, name) -> {
            Log.i("AutoLoginActivity", "点击协议：name=" + name);
            // The url and name the SDK reports for the tapped protocol go to WebActivity as the
            // "url" and "title" extras.
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", name);
            startActivity(intent);
        });
        // Called with false once the page has been requested. While the login request runs,
        // toLogin shows this activity's own loadingDialog instead.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }

    /**
     * The argument is the SDK result JSON. If "token" is missing, optString
     * yields "" and the request still goes out with an empty ext. Malformed JSON is only logged,
     * so no request is made and the user sees nothing.
     */
    private void autoLogin(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            token = obj.optString("token");
            // The parsed value is stored in the field first, so the field keeps the last token
            // even after this call returns.
            toLogin(appId, token,appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then posts a form tagged with this activity, which lets
     * BaseActivity.onDestroy cancel it by tag. The SDK token travels as "ext", "phone", "smsCode"
     * and "token" go out as empty strings, and userId goes out as 0. The device fields are
     * whatever spUtils.getString returns for their keys.
     */
    private void toLogin(String appId, String token, String appKey) {
        loadingDialog.showFirst("登录中...");
        OkGo.<String>post(ApiConstant.oneKeyLogin)
                .tag(this)
                .params("appId", appId)
                .params("appKey", appKey)
                .params("brand", MyApplication.spUtils.getString("brand"))
                .params("buildVersion", MyApplication.spUtils.getString("buildVersion"))
                .params("channel", MyApplication.spUtils.getString("channel"))
                .params("ext", token)
                .params("model", MyApplication.spUtils.getString("model"))
                .params("osInfo", MyApplication.spUtils.getString("osInfo"))
                .params("phone", "")
                .params("plat", "android")
                .params("platformCode", "android")
                .params("smsCode", "")
                .params("token", "")
                .params("userId", 0)
                .params("version", MyApplication.spUtils.getString("version"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so the dialog closes whichever branch follows,
                        // including a thrown exception.
                        loadingDialog.dismiss();
                        try {
                            String json = response.body();
                            Log.i("AutoLoginActivity", "一键登录结果：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            // Only a code of 200 logs the user in. Any other code shows the
                            // server's msg as a toast and leaves the auth page open.
                            if (resultBean.getCode() == 200) {
                                // The Authorization response header is saved here, before initOKGo
                                // is called further down this block.
                                MyApplication.spUtils.putString("Authorization", response.headers().get("Authorization"));
                                UserBean userbean = JSON.parseObject(resultBean.getData(), UserBean.class);
                                MyApplication.spUtils.putBoolean("isLogin", true);
                                // The same user id, nick and phone go both into the static
                                // Constants fields and into preferences below; avatar and account
                                // fields go only to preferences.
                                Constants.IS_LOGIN = true;
                                Constants.userId = userbean.getUserId();
                                Constants.userName = userbean.getUserNick();
                                Constants.phone = userbean.getUserPhone();
                                MyApplication.spUtils.putInt("userId", userbean.getUserId());
                                MyApplication.spUtils.putString("userName", userbean.getUserNick());
                                MyApplication.spUtils.putString("phone", userbean.getUserPhone());
                                MyApplication.spUtils.putString("userAvatar", userbean.getUserHead());
                                MyApplication.spUtils.putString("isRealName", userbean.getIsRealName());
                                MyApplication.spUtils.putString("smsAcctTime", userbean.getSmsAcctTime());
                                MyApplication.spUtils.putString("timesAcctTime", userbean.getTimesAcctTime());
                                // Runs only after the new Authorization value and user fields are
                                // already in preferences.
                                MyApplication.initOKGo();
                                // SdkInitManager.onLoginSuccess is called only when the server
                                // reports is_new equal to 1; any other value skips it.
                                if(userbean.getIs_new() == 1) {
                                    SdkInitManager.onLoginSuccess();
                                }
                                Intent intent = new Intent(AutoLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            // A body that fails to parse, or a null user record, ends here. The
                            // dialog is already gone and no toast is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a request error the dialog closes, a generic toast appears and the
                        // SDK auth page is closed as well.
                        loadingDialog.dismiss();
                        ToastUtil.showToast("登录出错");
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
    }

    /**
     * 设置授权页面样式。
     */
    private ShanYanUIConfig getUiConfig(Context mContext) {
        // Builds a "phone number login" text view as a custom control, then the full page theme.
        // The text is grey at 14sp.
        TextView otherView = new TextView(mContext);
        otherView.setText("手机号登录");
        otherView.setTextColor(ContextCompat.getColor(this,R.color.color999));
        otherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The view sits 30dp from the top with a 20dp right margin, converted with Tools.dip2px,
        // and ALIGN_PARENT_RIGHT pins it to the right edge.
        otherParams.setMargins(0, Tools.dip2px(mContext, 30), Tools.dip2px(mContext, 20), 0);
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        otherView.setLayoutParams(otherParams);

        Drawable logoDrawable = getDrawable(R.mipmap.icon100);
        Drawable logBtnDrawable = getDrawable(R.drawable.bg_radius25_333);
        Drawable unCheckDrawable = getDrawable(R.mipmap.icon13_wxz);
        Drawable checkDrawable = getDrawable(R.mipmap.icon13_xz);
        // The Y offsets stack the page from top to bottom: logo at 150, number at 330, slogan at
        // 370, button at 450 and privacy text at 600. The two protocol links show in the second
        // color of setAppPrivacyColor, and the rest of the text in the first.
        return new ShanYanUIConfig.Builder()
                .setDialogDimAmount(0.5f)
                .setAuthNavHidden(true)
                .setLogoImgPath(logoDrawable)
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoOffsetY(150)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setNumFieldOffsetY(330)
                .setNumberSize(25)
                .setNumberBold(true)
                .setSloganTextSize(12)
                .setSloganTextColor(0xff999999)
                .setSloganOffsetY(370)
                .setSloganHidden(false)
                .setLogBtnText("一键登录")
                .setLogBtnImgPath(logBtnDrawable)
                .setLogBtnOffsetY(450)
                .setLogBtnWidth(290)
                .setLogBtnHeight(50)
                .setLogBtnTextSize(16)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextBold(true)
                .setPrivacySmhHidden(true)
                .setPrivacyOffsetGravityLeft(true)
                .setAppPrivacyOne("用户协议", ApiConstant.userAgreementUrl)
                .setAppPrivacyTwo("隐私政策", ApiConstant.privacyPolicyUrl)
                .setAppPrivacyColor(0xff999999, 0xff333333)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetY(600)
                .setPrivacyText("新用户登录即完成注册，代表同意"," 和 ","、","","并授权沃友传讯获取本机号码。")
                .setPrivacyActivityEnabled(false)
                .setPrivacyState(false)
                .setUncheckedImgPath(unCheckDrawable)
                .setCheckedImgPath(checkDrawable)
                .setCheckBoxWH(13, 13)
                .setcheckBoxOffsetXY(0,10)
                .setCheckBoxHidden(false)
                .addCustomView(otherView, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Opens the same LoginActivity as a failed page open, but adds the
                        // "isBack" extra set to true, then finishes this activity.
                        Intent intent = new Intent(AutoLoginActivity.this, LoginActivity.class);
                        intent.putExtra("isBack",true);
                        startActivity(intent);
                        finish();
                    }
                })
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the SDK auth page together with this activity, whichever listener above called
        // finish().
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }
}
