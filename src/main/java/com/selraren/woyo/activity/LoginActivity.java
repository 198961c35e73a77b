/*
 * Runs phone-number login by SMS code. The agreement checkbox flips isCheck, and both the get-code
 * and login buttons refuse to act until it is set. The get-code button saves an 11-character
 * number into phone, posts a type "1" code request and starts a 60-second countdown that disables
 * the button. The login button needs that saved number plus a 6-character code. It then calls
 * toLogin, which posts them with device fields read from spUtils; on a 200 result it saves the
 * Authorization header and the user fields to both Constants and spUtils, then opens MainActivity.
 * Because phone is filled only by the get-code button, a code must be requested before login can
 * pass its check.
 */
package com.selraren.woyo.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.UserBean;
import com.selraren.woyo.databinding.ActivityLoginBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SdkInitManager;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Holds the running get-code countdown so onDestroy can cancel it; onFinish sets it back to
     * null once the minute has passed.
     */
    private CountDownTimer countDownTimer;

    /**
     * Whether the agreement box is ticked. It starts false, so on each launch the user must tick
     * the box before any request is sent.
     */
    boolean isCheck = false;
    /**
     * The number captured when a code was requested, not the live text of etNumber. Login sends
     * this value even if the input has been edited since, and it stays empty until the first
     * accepted get-code tap.
     */
    String phone = "";

    @Override
    protected ActivityLoginBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.tvOneKeyLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AutoLoginActivity.class);
                startActivity(intent);
                // Finishing removes the SMS login screen from the back stack, so pressing Back on
                // the one-key screen does not land here.
                finish();
            }
        });

        binding.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheck){
                    phone = binding.etNumber.getText().toString();
                    // Only the length is checked, so any 11 characters pass, while a 10- or
                    // 12-character entry shows the phone-number toast and sends nothing.
                    if(phone.length()==11){
                        sendSms(phone,"1");
                        // The countdown starts right after the request is queued, without waiting
                        // for its result, so a failed send still locks the button for 60 seconds.
                        startTime();
                    }else {
                        ToastUtil.showToast("请输入正确的手机号码");
                    }
                }else {
                    ToastUtil.showToast("请先勾选协议");
                }

            }
        });

        binding.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon set below is the only visible sign of isCheck, which is toggled on
                // every tap rather than read from a view.
                isCheck = !isCheck;
                if(isCheck){
                    binding.checkbox.setImageResource(R.mipmap.icon13_xz);
                }else {
                    binding.checkbox.setImageResource(R.mipmap.icon13_wxz);
                }
            }
        });
        //用户协议
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("url",ApiConstant.userAgreementUrl);
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });
        //隐私政策
        binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this,WebActivity.class);
                intent.putExtra("url",ApiConstant.privacyPolicyUrl);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        });

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheck){
                    // Checks the saved phone, not etNumber, so a user who never tapped get-code
                    // fails here with the code toast even when both fields look filled.
                    if(phone.length()==11&&binding.etCode.getText().toString().length()==6){
                        toLogin(binding.etCode.getText().toString());
                    }else {
                        ToastUtil.showToast("请输入正确的验证码");
                    }
                }else {
                    ToastUtil.showToast("请先勾选协议");
                }
            }
        });

    }


    //开启倒计时
    private void startTime() {
        //开启倒计时
        binding.tvCode.setBackground(getDrawable(R.drawable.bg_radius18_80ff6666));
        binding.tvCode.setClickable(false);
        // A total of 60 000 ms with 1 000 ms ticks gives roughly one label update per second.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding.tvCode != null) {
                    // Integer division truncates, so 45 800 ms left shows "45s".
                    binding.tvCode.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                // After the full 60 s the button is re-enabled and its label and background are
                // restored, ready for another request.
                binding.tvCode.setClickable(true);
                countDownTimer=null;
                binding.tvCode.setText("获取");
                binding.tvCode.setBackground(getDrawable(R.drawable.bg_radius18_ff6666));
            }
        }.start();
    }

    /**
     * 发送短信
     * @param phone
     */
    private void sendSms(String phone,String type) {
        // Posts the number and type as form parameters, and tags the request with this activity so
        // OkGo can find it by that tag.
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
                            // fastjson maps the body onto ResultBean. A malformed body throws and
                            // is only logged by the catch below, so the user sees no toast in that
                            // case.
                            ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                            // A code of 200 means the code was sent; any other code shows the
                            // server's message text.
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
     * 短信登录
     */
    private void toLogin(String code) {
        // Both the success and the error callbacks cancel this dialog before doing anything else,
        // so it does not stay up after a reply arrives.
        loadingDialog.showFirst("登录中");
        // appId, appKey, ext and token are sent empty and userId is sent as 0, while the device
        // fields come from values stored earlier in spUtils under the keys shown.
        OkGo.<String>post(ApiConstant.loginSmsUrl)
                .tag(this)
                .params("appId", "")
                .params("appKey", "")
                .params("brand", MyApplication.spUtils.getString("brand"))
                .params("buildVersion", MyApplication.spUtils.getString("buildVersion"))
                .params("channel", MyApplication.spUtils.getString("channel"))
                .params("ext", "")
                .params("model", MyApplication.spUtils.getString("model"))
                .params("osInfo", MyApplication.spUtils.getString("osInfo"))

                .params("phone", phone)
                .params("plat", "android")
                .params("platformCode", "android")
                .params("smsCode", code)


                .params("token", "")
                .params("userId", 0)
                .params("version", MyApplication.spUtils.getString("version"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadingDialog.cancel();
                        try {
                            String data = response.body();
                            Log.i("LoginActivity","短信登录结果："+data);
                            ResultBean resultBean = JSON.parseObject(data, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                // The session credential is taken from the response header, not
                                // the body. It is saved before the user data is parsed, so if that
                                // parse fails the header stays stored while isLogin is never set.
                                MyApplication.spUtils.putString("Authorization",response.headers().get("Authorization"));
                                // The data field is parsed a second time as UserBean. If it is
                                // missing or malformed, the resulting exception is swallowed by
                                // the catch and no navigation happens.
                                UserBean userBean = JSON.parseObject(resultBean.getData(), UserBean.class);
                                MyApplication.spUtils.putBoolean("isLogin", true);
                                // Login state is kept twice: Constants holds it for this process
                                // and spUtils keeps it across restarts, so both must be updated
                                // together.
                                Constants.IS_LOGIN=true;
                                Constants.userId=userBean.getUserId();
                                Constants.userName=userBean.getUserNick();
                                Constants.phone=userBean.getUserPhone();

                                MyApplication.spUtils.putInt("userId",userBean.getUserId());
                                MyApplication.spUtils.putString("userName",userBean.getUserNick());
                                MyApplication.spUtils.putString("phone",userBean.getUserPhone());
                                MyApplication.spUtils.putString("userAvatar",userBean.getUserHead());
                                MyApplication.spUtils.putString("isRealName",userBean.getIsRealName());
                                MyApplication.spUtils.putString("smsAcctTime",userBean.getSmsAcctTime());
                                MyApplication.spUtils.putString("timesAcctTime",userBean.getTimesAcctTime());
                                MyApplication.spUtils.putInt("userIdShow", userBean.getUserIdShow());

                                // Runs only after every value above has been written to spUtils.
                                MyApplication.initOKGo();

                                // Only a user whose is_new is 1 triggers the SDK login hook;
                                // returning users skip it.
                                if (userBean.getIs_new() == 1) {//是新用户
                                    SdkInitManager.onLoginSuccess();
                                }
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                // Finishing removes the login screen, so Back from MainActivity
                                // does not return here.
                                finish();
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse failures are only logged. The loading dialog was already
                            // cancelled above, so the screen stays usable.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadingDialog.cancel();
                        ToastUtil.showToast("网络异常");
                    }
                });


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any further onTick or onFinish calls, which would otherwise update
        // tvCode after the activity is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onDestroy();
    }
}
