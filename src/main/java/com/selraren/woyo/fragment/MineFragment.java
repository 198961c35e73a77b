/*
 * Shows the signed-in user's "Mine" page and its account actions. Each time the fragment resumes
 * it fetches the user record from the server, copies the fields into MyApplication.spUtils, and
 * then fills in the avatar, subscription and SMS labels. Row clicks open other activities, an app
 * store page or the customer-service chat, or show bottom or centre dialogs for renaming, signing
 * out and clearing the cache. The nickname and user info requests are tagged with this fragment
 * and handle their replies on OkGo callbacks. Those callbacks write the shared preferences that
 * updateView and other screens read.
 */
package com.selraren.woyo.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.AboutActivity;
import com.selraren.woyo.activity.BuyActivity;
import com.selraren.woyo.activity.LogoutActivity;
import com.selraren.woyo.activity.SplashActivity;
import com.selraren.woyo.activity.WebActivity;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.UserBean;
import com.selraren.woyo.databinding.DialogDeleteHintBinding;
import com.selraren.woyo.databinding.DialogHintBinding;
import com.selraren.woyo.databinding.DialogInputBinding;
import com.selraren.woyo.databinding.FragmentMineBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.CacheDataManager;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.ToastUtil;
import com.selraren.woyo.utils.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;


public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Inflates the layout without attaching it to container; the fragment's view hierarchy takes
     * the returned root.
     */
    @Override
    protected FragmentMineBinding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    /**
     * Wires every row's click handler. Nothing here loads data; the labels are filled later by
     * getUserInfo through updateView.
     */
    @Override
    protected void initView() {

        binding.llBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BuyActivity.class);
                context.startActivity(intent);
            }
        });

        binding.llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog();
            }
        });

        // The help, agreement and privacy rows all reuse WebActivity and differ only in the "url"
        // and "title" extras.
        binding.llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.helpUrl);
                intent.putExtra("title", "帮助反馈");
                context.startActivity(intent);
            }
        });

        binding.llUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }
        });

        binding.llPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.privacyPolicyUrl);
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }
        });

        binding.llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AboutActivity.class);
                context.startActivity(intent);
            }
        });

        binding.llScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no activity can handle a market: URI, startActivity throws
                // ActivityNotFoundException. The catch turns that into a toast instead of a crash.
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil.showToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
            }
        });

        binding.llClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Measures the cache before asking, so the dialog can state how much space
                // clearing will free.
                try {
                    String cacheSize = CacheDataManager.getTotalCacheSize(context);
                    showDeleteHint(cacheSize);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Opens LogoutActivity with the same "url"/"title" extras that WebActivity receives.
        binding.llLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LogoutActivity.class);
                intent.putExtra("url", ApiConstant.logOffUrl);
                intent.putExtra("title", "注销账号");
                context.startActivity(intent);
            }
        });

        binding.llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer-service chat, keyed by the numeric userId that getUserInfo
                // cached, turned into a string.
                Intent intent = new MQIntentBuilder(context)
                        .setCustomizedId(MyApplication.spUtils.getInt("userId") + "").build();
                startActivity(intent);
            }
        });

        binding.llExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });

    }

    /**
     * Renders the server record. Avatar and expiry fields come from userBean. Name, phone and
     * display ID come from spUtils, so getUserInfo must store those keys before calling this. Time
     * fields are millisecond timestamps kept as strings. An empty or non-numeric value makes
     * Long.parseLong throw, and getUserInfo's catch stops the update at that point.
     */
    private void updateView(UserBean userBean) {
        // The cached string is checked first, and the || short-circuits, so the bean's time is
        // parsed only when the cache is non-empty. Coming from getUserInfo, both hold the same
        // value. A time equal to now counts as expired because of <=. For example, now + 1000 ms
        // shows icon_head1, while now itself shows icon_head.
        if (TextUtils.isEmpty(MyApplication.spUtils.getString("timesAcctTime")) || (Long.parseLong(userBean.getTimesAcctTime()) <= System.currentTimeMillis())) {
            Glide.with(context)
                    .load(R.mipmap.icon_head)
                    .transform(new CenterCrop(), new RoundedCorners(20))
                    .into(binding.ivHead);
        } else {
            Glide.with(context)
                    .load(R.mipmap.icon_head1)
                    .transform(new CenterCrop(), new RoundedCorners(20))
                    .into(binding.ivHead);
        }

        // Same expiry test, but with a strict >. A future time shows the formatted date with a due
        // suffix; otherwise the label becomes a subscribe prompt.
        if (Long.parseLong(userBean.getTimesAcctTime()) > System.currentTimeMillis()) {
            binding.tvVipTime.setText(Tools.getDateToDay3(Long.parseLong(userBean.getTimesAcctTime())) + " 到期");
        } else {
            binding.tvVipTime.setText("立即订阅");
        }
        if (Long.parseLong(userBean.getSmsAcctTime()) > System.currentTimeMillis()) {
            binding.tvSmsTime.setText(Tools.getDateToDay3(Long.parseLong(userBean.getSmsAcctTime())) + " 到期");
        } else {
            binding.tvSmsTime.setText("立即订阅");
        }

        // The count suffix appears only when smsTotal is positive. For example, 3 remaining of 10
        // gives "(3/10)", and a total of 0 shows the bare title.
        if (userBean.getSmsTotal() > 0) {
            binding.tvVipSms.setText("语音短信计划 (" + userBean.getSmsUsefulNum() + "/" + userBean.getSmsTotal() + ")");
        } else {
            binding.tvVipSms.setText("语音短信计划");
        }
        binding.tvName.setText(MyApplication.spUtils.getString("userName"));
        binding.tvPhone.setText("本机号码: " + MyApplication.spUtils.getString("phone"));
        binding.tvId.setText("(ID: " + MyApplication.spUtils.getInt("userIdShow") + ")");
    }

    /**
     * Asks for the soft keyboard 300 ms later. showInputDialog calls this before dialog.show(), so
     * an immediate request would reach a field whose window is not yet displayed.
     */
    private void waitPop(final View editText) {
        editText.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 300);
    }

    /**
     * Bottom-sheet style dialog, full width and wrapped height, for entering a new nickname.
     * Tapping outside or pressing back closes it.
     */
    private void showInputDialog() {
        DialogInputBinding mBinding = DialogInputBinding.inflate(getLayoutInflater());
        LinearLayout root = mBinding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        mBinding.etInput.setFocusable(true);
        mBinding.etInput.setFocusableInTouchMode(true);
        mBinding.etInput.requestFocus();
        waitPop(mBinding.etInput);
        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before validation. An empty entry only toasts, and the user
                // has to tap the name row again.
                dialog.dismiss();
                String nick = mBinding.etInput.getText().toString();
                if (!TextUtils.isEmpty(nick)) {
                    updateNick(nick);
                } else {
                    ToastUtil.showToast("昵称不能为空");
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Confirmation before signing out. Here the local binding shadows the fragment's binding
     * field, so every binding reference inside this method means the dialog's views.
     */
    private void showExitDialog() {
        DialogDeleteHintBinding binding = DialogDeleteHintBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        binding.tvTitle.setText("退出当前账号");
        binding.tvSure.setText("确定退出");
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exit();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        // Only the two buttons close this dialog; outside touches do not. It is not made
        // non-cancelable, though, so the back key still follows the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Signs out locally with no server call. Clearing spUtils drops userId and every cached
     * profile field.
     */
    private void exit() {
        MyApplication.spUtils.clear();
        // Restores the isAgree flag right after the wipe, because clear() removed it too.
        MyApplication.spUtils.putBoolean(Constants.isAgree, true);
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. Together they finish every activity in the
        // task, so back cannot return to this signed-out page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Posts the new nickname together with the cached userId. A 200 code changes both the cached
     * userName and the visible label. Any other code toasts the server's msg, and a parse failure
     * toasts a generic retry message.
     */
    private void updateNick(final String nick) {
        OkGo.<String>post(ApiConstant.updateNickUrl)
                .tag(this)
                .params("nick", nick)
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            Log.i("MineFragment", "修改昵称：" + json);
                            ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                ToastUtil.showToast("修改成功");
                                MyApplication.spUtils.putString("userName", nick);
                                // This binding is the fragment's field, not a dialog binding,
                                // because the callback is declared outside any dialog method.
                                binding.tvName.setText(nick);
                            } else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast("请求失败,请重试");
                        }
                    }

                    // Transport failures, such as no connection or a non-success HTTP status, land
                    // here rather than in onSuccess.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * Loads the current user by the cached userId. It runs on every onResume, so the page
     * refreshes after returning from purchase or other screens.
     */
    private void getUserInfo() {
        OkGo.<String>get(ApiConstant.getUserInfoUrl)
                .tag(this)
                .params("userId", MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String data1 = response.body();
                            Log.i("MineFragment", "用户信息数据：" + data1);
                            ResultBean resultBean = JSON.parseObject(data1, ResultBean.class);
                            if (resultBean.getCode() == 200) {
                                // The data field of the outer ResultBean is parsed a second time
                                // as a UserBean. Storage and view updates are skipped if that
                                // gives null.
                                UserBean userBean = JSON.parseObject(resultBean.getData(), UserBean.class);
                                if (userBean != null) {
                                    // Every field is written to spUtils before updateView runs,
                                    // because updateView reads userName, phone and userIdShow back
                                    // from the cache rather than from the bean.
                                    MyApplication.spUtils.putInt("userId", userBean.getUserId());
                                    MyApplication.spUtils.putInt("userIdShow", userBean.getUserIdShow());
                                    MyApplication.spUtils.putString("userName", userBean.getUserNick());
                                    MyApplication.spUtils.putString("phone", userBean.getUserPhone());
                                    MyApplication.spUtils.putString("userAvatar", userBean.getUserHead());
                                    MyApplication.spUtils.putInt("isFree", userBean.getIsFree());
                                    MyApplication.spUtils.putString("isRealName", userBean.getIsRealName());
                                    MyApplication.spUtils.putString("smsAcctTime", userBean.getSmsAcctTime());
                                    MyApplication.spUtils.putString("timesAcctTime", userBean.getTimesAcctTime());
                                    MyApplication.spUtils.putInt("smsTotal", userBean.getSmsTotal());
                                    MyApplication.spUtils.putInt("smsUsefulNum", userBean.getSmsUsefulNum());
                                    updateView(userBean);
                                }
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
     * Centred confirm dialog showing the size measured in the click handler. As in showExitDialog,
     * the local binding shadows the field.
     */
    private void showDeleteHint(String cacheSize) {
        DialogHintBinding binding = DialogHintBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        binding.tvTitle.setText("清理缓存");
        binding.tvContent.setText("可释放约" + cacheSize + "的空间");
        binding.tvSure.setText("清理");
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        binding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clearData();
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Clears the cache synchronously on the calling thread, then keeps the loading dialog up for
     * 1000 ms before the confirmation toast. The clearing call ends before the delay starts.
     */
    private void clearData() {
        loadingDialog.show();
        CacheDataManager.clearAllCache(context);
        // The no-argument Handler binds to the current thread's Looper. This runs from a click on
        // the main thread, so the Runnable later runs there and can touch the dialog.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadingDialog.cancel();
                ToastUtil.showToast("已清除缓存数据");
            }
        }, 1000);
    }

    /**
     * Refreshing here, not in initView, keeps expiry dates and counts current whenever the user
     * comes back to this page.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }
}
