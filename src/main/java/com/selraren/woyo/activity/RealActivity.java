/*
 * Collects a phone number, name and ID card number, posts them with the stored userId and shows
 * the server's answer in an overlay panel. The network callback sets the shared isSuccess flag, or
 * on rejection decrements num, before updateView renders the panel. The panel's confirm button
 * then closes the activity on success or hides the overlay for another attempt. On success, a
 * five-second countdown keeps that button unclickable, and onDestroy cancels the countdown.
 */
package com.selraren.woyo.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.databinding.ActivityRealBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RealActivity extends BaseActivity<ActivityRealBinding> {

    @Override
    protected ActivityRealBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityRealBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fields are checked for emptiness in the order phone, name, ID. The first empty one shows
        // its toast and stops the submit; no format check is made.
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.etPhone.getText().toString();
                String name = binding.etName.getText().toString();
                String realId = binding.etIdCard.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtil.showToast("手机号码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(name)){
                    ToastUtil.showToast("名字不能为空");
                    return;
                }
                if(TextUtils.isEmpty(realId)){
                    ToastUtil.showToast("身份证号码不能为空");
                    return;
                }
                realData(phone,name,realId);
            }
        });

        // The action depends on isSuccess as last set by a response: success closes the activity,
        // and failure hides the overlay so the fields can be edited again.
        binding.tvResultSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSuccess){
                    finish();
                }else{
                    binding.llResult.setVisibility(View.GONE);
                }
            }
        });

        binding.tvResultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * isSuccess is only ever set to true, never back to false. num starts at 3, drops by one for
     * each rejected response and is shown as the attempts left in the retry label.
     */
    boolean isSuccess = false;
    int num = 3;
    /**
     * Call only after isSuccess and num have been updated, because the styling and the retry count
     * are read from them here.
     */
    private void updateView(String msg) {
        binding.llResult.setVisibility(View.VISIBLE);
        binding.tvResultContent.setText(msg);
        if(isSuccess){
            binding.tvResultTitle.setText("认证成功");
            binding.ivResultIcon.setImageResource(R.mipmap.icon65_cg);
            binding.tvResultBack.setVisibility(View.GONE);
            startTime();
        }else{
            binding.tvResultTitle.setText("认证失败");
            binding.ivResultIcon.setImageResource(R.mipmap.icon65_sb);
            // For example, after the first rejection num is 2, so the label shows 2 remaining.
            binding.tvResultSure.setText("重新填写 (剩余"+num+"次)");
            binding.tvResultBack.setVisibility(View.VISIBLE);
        }
    }

    private CountDownTimer countDownTimer;
    /**
     * Makes the confirm button unclickable for 5000 ms and relabels it on each 1000 ms tick with
     * the seconds left, then restores clicking and a final label. The integer division truncates,
     * so 4990 ms left displays as 4s.
     */
    private void startTime(){
        binding.tvResultSure.setClickable(false);
        countDownTimer = new CountDownTimer(5000, 1000) {
            //每秒调用
            public void onTick(long millisUntilFinished) {
                binding.tvResultSure.setText("返回 ("+millisUntilFinished/1000+"s)");
            }
            //结束调用
            public void onFinish() {
                binding.tvResultSure.setClickable(true);
                binding.tvResultSure.setText("我知道了");
            }
        };
        //开启定时器
        countDownTimer.start();
    }

    /**
     * Sends the form fields plus userId from MyApplication.spUtils, with the request tagged by
     * this activity. Code 200 counts as success and any other code as a failed attempt. A parse
     * error or a null result bean is caught and only shows a toast, leaving isSuccess and num
     * unchanged.
     */
    private void realData(String phone,String name,String realId) {
        OkGo.<String>post(ApiConstant.realUrl)
                .tag(this)
                .params("idCard", realId)
                .params("name", name)
                .params("phone", phone)
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            Log.i("RealActivity", "实名认证：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if(resultBean.getCode()==200){
                                ToastUtil.showToast("提交成功");
                                isSuccess = true;
                                updateView(resultBean.getMsg());
                            }else{
                                num = num - 1;
                                updateView(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to binding views after the activity is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
