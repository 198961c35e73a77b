/*
 * Home screen fragment that shows a paged list of call records, one advert banner, and a way to
 * place a call. The call button opens a bottom menu, and its call option opens a number input
 * dialog that stores the entered number in the phone field. If the stored isFree flag is 1, the
 * call goes through the device dialer once CALL_PHONE is held, and the free use is then marked as
 * spent both locally and on the server. Otherwise the server is asked to place the call, and a
 * result dialog or the purchase screen follows. Records reload from page 1 on every resume and are
 * appended page by page on load-more, with pageIndex shared by the listeners and the request
 * callbacks.
 */
package com.selraren.woyo.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.BuyActivity;
import com.selraren.woyo.activity.RecordDetailActivity;
import com.selraren.woyo.activity.SendMessageActivity;
import com.selraren.woyo.adapter.RecordAdapter;
import com.selraren.woyo.bean.AdvertBean;
import com.selraren.woyo.bean.RecordBean;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.databinding.DialogCallInputBinding;
import com.selraren.woyo.databinding.DialogCallResultBinding;
import com.selraren.woyo.databinding.DialogHintBinding;
import com.selraren.woyo.databinding.DialogHomeSelectBinding;
import com.selraren.woyo.databinding.FragmentHomeBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding>{
    /**
     * Records shown by the list, and the list the adapter is built on. The item click handler
     * indexes into it by adapter position. It is cleared on refresh and resume, and each
     * successful page is appended to it.
     */
    List<RecordBean> recordBeans;
    RecordAdapter recordAdapter;
    /**
     * Adverts from the last fetch; updateAdvert only ever shows the first entry.
     */
    List<AdvertBean> advertBeans;
    /**
     * Link opened by a banner tap; an empty value makes the tap do nothing. It is set only from a
     * first advert that is valid.
     */
    String advertUrl = "";
    int linkWay = 1;
    /**
     * One-based number of the last requested record page. It is reset to 1 on refresh and resume,
     * raised by load-more, and stepped back when a request for a later page fails.
     */
    int pageIndex = 1;
    int pageSize = 20;
    /**
     * Number last typed in the call input dialog. It is kept in a field because callSystem may run
     * later, from the permission result callback, after the input dialog is gone.
     */
    String phone = "";
    /**
     * At most one countdown is held; starting a new one cancels the previous one, and onDestroy
     * cancels the last one.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected FragmentHomeBinding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView() {
        // initData must run first, because it creates recordBeans, which the adapter below is
        // built on; it also starts the advert request.
        initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new RecordAdapter(context,recordBeans);
        binding.recyclerView.setAdapter(recordAdapter);
        // The call button image is chosen from isFree here; the code shown does not change it when
        // callSystem later clears the flag.
        if (MyApplication.spUtils.getInt("isFree") == 1){
            binding.ivCall.setImageResource(R.mipmap.btn140_scmf);
        }else {
            binding.ivCall.setImageResource(R.mipmap.btn140_xj);
        }

        recordAdapter.setOnItemClickListener(new RecordAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for the tapped record, passing its target phone and
                // friend nick as extras.
                Intent intent = new Intent(getContext(), RecordDetailActivity.class);
                intent.putExtra("phone",recordBeans.get(position).getTargetPhone());
                intent.putExtra("nick",recordBeans.get(position).getFriendNick());
                getContext().startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(int position) {

            }
        });

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over: the counter returns to 1 and the list is emptied before
                // page 1 is requested, so the append in getRecordData yields only fresh rows. The
                // refresh header is closed at once rather than when the request returns.
                pageIndex = 1;
                recordBeans.clear();
                recordAdapter.notifyDataSetChanged();
                getRecordData(pageIndex,pageSize);
                binding.refreshLayout.finishRefresh();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is raised before the request so the next page is asked for. For
                // example, after page 1, load-more asks for page 2 with 20 rows; if that fails,
                // the error handler in getRecordData lowers the counter back to 1.
                pageIndex ++;
                getRecordData(pageIndex,pageSize);
                binding.refreshLayout.finishLoadMore();
            }
        });

        binding.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               showMoreType();
            }
        });

        binding.llAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty link means no valid advert was loaded, so the tap is ignored. Otherwise
                // the link is handed to whichever app handles ACTION_VIEW for it.
                if (!TextUtils.isEmpty(advertUrl)){
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(advertUrl));
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // Both lists are created once here and are only cleared or appended to afterwards, so the
        // adapter and updateAdvert work on non-null lists.
        recordBeans = new ArrayList<>();
        advertBeans = new ArrayList<>();
        getAdData();
    }

    private void callSystem(){
        if (!TextUtils.isEmpty(phone)){
            // The free flag is cleared locally before dialing, so the next call from the input
            // dialog goes through startCall. Both callers run updateCall right after this to
            // record the same change on the server.
            MyApplication.spUtils.putInt("isFree",0);
            // ACTION_CALL dials directly instead of opening the dialer screen, which is why
            // CALL_PHONE has to be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);

        }
    }

    private void checkPermission(){
        // Without the permission, the user first sees an explanation dialog, and the call happens
        // only if the PermissionX request started from it grants the permission.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
            showRequestReasonDialog("申请使用您的电话权限用于拨打电话");
        } else {
            callSystem();
            updateCall();
        }
    }

    /**
     * Explains why CALL_PHONE is needed before asking for it. The cancel button just closes the
     * dialog. The confirm button starts the PermissionX request and closes this dialog at once,
     * while the request's own dialogs and result callback carry on independently.
     */
    private void showRequestReasonDialog(String content) {
        DialogHintBinding hintBinding = DialogHintBinding.inflate(getLayoutInflater());
        LinearLayout root = hintBinding.getRoot();
        Dialog dialog = new Dialog(context,R.style.Dialog);
        hintBinding.tvTitle.setText("权限申请");
        hintBinding.tvContent.setText(content);
        hintBinding.tvCancel.setText("忽略");
        hintBinding.tvSure.setText("设置");
        hintBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        hintBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PermissionX shows the same reason text again after a denial, and a prompt to
                // open settings after a permanent denial. The call goes ahead only when everything
                // is granted, using the phone field set by the input dialog.
                PermissionX.init(getActivity())
                        .permissions(Manifest.permission.CALL_PHONE)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, content, "同意", "拒绝");
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                                scope.showForwardToSettingsDialog(deniedList, "您已经拒绝了如下权限，请手动前往设置", "设置", "忽略");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                if (allGranted){
                                    callSystem();
                                    updateCall();
                                }
                            }
                        });
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        // The dialog can be closed with the back key but not by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, including on return from the detail, message or
        // purchase screens. This relies on initView having already built recordBeans and
        // recordAdapter.
        recordBeans.clear();
        recordAdapter.notifyDataSetChanged();
        pageIndex = 1;
        getRecordData(pageIndex,pageSize);
    }

    /**
     * Only the first advert counts. The banner shows when that advert's isValid equals the string
     * "1", and hides otherwise or when the list is empty. For example, a first entry with isValid
     * "0" hides the banner even if later entries are valid.
     */
    private void updateAdvert(){
        if (advertBeans.size() > 0){
            AdvertBean advertBean = advertBeans.get(0);
            if (advertBean.getIsValid().equals("1")){
                binding.llAdvert.setVisibility(View.VISIBLE);
                binding.tvAdvert.setText(advertBean.getCopywriter());
                advertUrl = advertBean.getAdvertUrl();
                linkWay = advertBean.getLinkWay();
            }else {
                binding.llAdvert.setVisibility(View.GONE);
            }
        }else {
            binding.llAdvert.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom sheet offering a call or an SMS. The call option opens the number input dialog and
     * then closes this one; the SMS option closes it and opens the message screen.
     */
    private void showMoreType(){
        DialogHomeSelectBinding mBinding = DialogHomeSelectBinding.inflate(getLayoutInflater());
        LinearLayout root = mBinding.getRoot();
        Dialog dialog = new Dialog(context,R.style.Dialog);
        mBinding.llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCallInputDialog();
                dialog.dismiss();
            }
        });
        mBinding.llSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(context, SendMessageActivity.class);
                startActivity(intent);
            }
        });
        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void showCallInputDialog(){
        DialogCallInputBinding mBinding = DialogCallInputBinding.inflate(getLayoutInflater());
        LinearLayout root = mBinding.getRoot();
        Dialog dialog = new Dialog(context,R.style.Dialog);
        // Focus is requested here, and waitPop opens the keyboard after its delay.
        mBinding.etPhone.setFocusable(true);
        mBinding.etPhone.setFocusableInTouchMode(true);
        mBinding.etPhone.requestFocus();
        waitPop(mBinding.etPhone);
        // The dial button image follows the isFree flag as it is when the dialog opens.
        if (MyApplication.spUtils.getInt("isFree") == 1){
            mBinding.ivCall.setImageResource(R.mipmap.bg60_hj2);
        }else {
            mBinding.ivCall.setImageResource(R.mipmap.bg60_hj);
        }
        mBinding.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is stored in the shared phone field before validation, so callSystem
                // uses this text even if the permission is granted later.
                phone = mBinding.etPhone.getText().toString();
                // A number is accepted when it is 11 characters long and starts with 1. For
                // example, 13812345678 passes, while 1381234567 (10 characters) and 23812345678
                // fail.
                if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")){
                    // Dialing the user's own stored number is refused. The early return skips the
                    // dismiss below, so the input dialog stays open for correction.
                    if (phone.equals(MyApplication.spUtils.getString("phone"))){
                        ToastUtil.showToast("不能拨打本机号码");
                        return;
                    }else {
                        // Free trial calls go through the system dialer, otherwise through the server
                        if (MyApplication.spUtils.getInt("isFree") == 1){
                            checkPermission();

                        }else {
                            startCall(mBinding.etPhone.getText().toString());
                        }

                    }
                    // Reached on both call paths, so the input dialog closes whether the
                    // permission dialog, the dialer or the server request comes next.
                    dialog.dismiss();
                }else {
                    ToastUtil.showToast("手机号错误");
                }

            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * On success the dialog shows the user's stored number and starts a 10-second countdown before
     * the confirm button works. On failure it shows the server's message and a return button that
     * works immediately.
     */
    private void showCallResultDialog(boolean isSuccess,String content){
        DialogCallResultBinding dialogCallResultBinding = DialogCallResultBinding.inflate(getLayoutInflater());
        RelativeLayout root = dialogCallResultBinding.getRoot();
        Dialog dialog = new Dialog(context,R.style.Dialog);
        // Set before the countdown, since setting a click listener makes the button clickable again.
        dialogCallResultBinding.tvResultSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (isSuccess){
            dialogCallResultBinding.tvResultTitle.setText("呼叫成功");
            dialogCallResultBinding.ivResultIcon.setImageResource(R.mipmap.icon65_cg);
            dialogCallResultBinding.llResultSuccess.setVisibility(View.VISIBLE);
            dialogCallResultBinding.tvResultContent.setVisibility(View.GONE);
            dialogCallResultBinding.tvResultPhone.setText(MyApplication.spUtils.getString("phone"));
            startTime(dialogCallResultBinding);
        }else {
            dialogCallResultBinding.tvResultTitle.setText("呼叫失败");
            dialogCallResultBinding.ivResultIcon.setImageResource(R.mipmap.icon65_sb);
            dialogCallResultBinding.llResultSuccess.setVisibility(View.GONE);
            dialogCallResultBinding.tvResultContent.setVisibility(View.VISIBLE);
            dialogCallResultBinding.tvResultContent.setText(content);
            dialogCallResultBinding.tvResultSure.setText("返回");
        }
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.show();
    }

    // Shows the soft keyboard after a short delay so the dialog has time to appear
    private void waitPop(View editText){
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        },300);
    }

    /**
     * Disables the confirm button for 10 seconds and shows the seconds left on it. Ticks come
     * every 1000 ms, and integer division means that, for example, 6400 ms remaining shows as 6s.
     * onFinish restores the plain label and makes the button clickable again.
     */
    private void startTime(DialogCallResultBinding mBinding){
        mBinding.tvResultSure.setClickable(false);
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(10 * 1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.tvResultSure.setText("我知道了 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                mBinding.tvResultSure.setClickable(true);
                mBinding.tvResultSure.setText("我知道了");
            }
        }.start();
    }

    /**
     * Posts JSON to callUrl with the entered number as called, the stored number as caller, and
     * the user id. Code 200 shows the success dialog, 499 opens the purchase screen, and any other
     * code shows the failure dialog with the server message. A body that cannot be parsed gives a
     * retry toast.
     */
    private void startCall(String phone){
        JSONObject params = new JSONObject();
        params.put("called",phone);
        params.put("caller",MyApplication.spUtils.getString("phone"));
        params.put("userId",MyApplication.spUtils.getInt("userId"));
        OkGo.<String>post(ApiConstant.callUrl).tag(this)
                .upJson(params.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            Log.i("HomeFragment","开始拨号结果：" + result);
                            ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                            if (resultBean.getCode() == 200){
                                showCallResultDialog(true,"");
                            }else if (resultBean.getCode() == 499){
                                Intent intent = new Intent(context, BuyActivity.class);
                                context.startActivity(intent);
                            }else {
                                showCallResultDialog(false,resultBean.getMsg());
                            }
                        }catch (Exception e){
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

    /**
     * Tells the server the free call was used, matching the flag callSystem cleared locally. A
     * non-200 reply only shows the server message, and the local flag stays cleared.
     */
    private void updateCall(){
        OkGo.<String>post(ApiConstant.updateFreeUrl).tag(this)
                .params("userId",MyApplication.spUtils.getInt("userId"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            Log.i("HomeFragment","修改试用：" + result);
                            ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                            if (resultBean.getCode() != 200){
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        }catch (Exception e){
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
     * Requests one page and appends it to recordBeans, so callers must clear the list first when
     * starting from page 1. Whether the list or the empty view shows depends on all rows held, not
     * just this page; for example, an empty page 3 after two full pages keeps the list visible.
     */
    private void getRecordData(int pageIndex,int pageSize){
        OkGo.<String>get(ApiConstant.getLatestListUrl).tag(this)
                .params("userId",MyApplication.spUtils.getInt("userId"))
                .params("pageIndex",pageIndex)
                .params("pageSize",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            Log.i("HomeFragment","通讯记录数据：" + result);
                            ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                            if (resultBean.getCode() == 200){
                                // A missing or empty data array adds nothing, but visibility is
                                // still updated from the rows already held.
                                List<RecordBean> mRecordBeans = JSON.parseArray(resultBean.getData(), RecordBean.class);
                                if (mRecordBeans != null && mRecordBeans.size() > 0){
                                    recordBeans.addAll(mRecordBeans);
                                }
                                if (recordBeans.size() > 0){
                                    binding.refreshLayout.setVisibility(View.VISIBLE);
                                    binding.llEmpty.setVisibility(View.GONE);
                                    recordAdapter.notifyDataSetChanged();
                                }else {
                                    binding.refreshLayout.setVisibility(View.GONE);
                                    binding.llEmpty.setVisibility(View.VISIBLE);
                                }

                            }else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1){
                            // The parameter shadows the field, so the field is reached through
                            // HomeFragment.this. For example, a failed page 3 sets the field back
                            // to 2, and page 1 is never lowered.
                            HomeFragment.this.pageIndex = pageIndex - 1;
                        }
                        ToastUtil.showToast("网络异常");
                    }
                });
    }

    /**
     * Called from initData. The list is cleared first so updateAdvert sees only this response. A
     * non-200 reply shows the server message and leaves the banner as it was.
     */
    private void getAdData(){
        advertBeans.clear();
        OkGo.<String>get(ApiConstant.getAdvertUrl).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String result = response.body();
                            Log.i("HomeFragment","广告数据：" + result);
                            ResultBean resultBean = JSON.parseObject(result,ResultBean.class);
                            if (resultBean.getCode() == 200){
                                List<AdvertBean> mAdvertBeans = JSON.parseArray(resultBean.getData(), AdvertBean.class);
                                if (mAdvertBeans != null && mAdvertBeans.size() > 0){
                                    advertBeans.addAll(mAdvertBeans);
                                }
                                updateAdvert();
                            }else {
                                ToastUtil.showToast(resultBean.getMsg());
                            }
                        }catch (Exception e){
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from writing to the result dialog's button after the fragment
        // is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
    }
}
