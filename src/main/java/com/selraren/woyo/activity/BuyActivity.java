/*
 * Shows purchasable call and SMS packages in two grids, lets the user pick one, then takes payment
 * through Alipay or WeChat. Products are fetched once when the view is built and split by
 * productType, and a tap stores selectProductBean and marks it with isDefault. Buying fetches the
 * user's pay methods, shows a bottom dialog, then posts an order. The reply goes to the Alipay SDK
 * on a worker thread or to the WeChat SDK. Alipay results come back through mHandler, which posts
 * a pay_success event that this activity itself receives in onEventBusCome to report the purchase
 * using payType, orderNo and the selected product.
 */
package com.selraren.woyo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.adapter.ProductAdapter;
import com.selraren.woyo.bean.AlipayResponse;
import com.selraren.woyo.bean.BusEvent;
import com.selraren.woyo.bean.PayResult;
import com.selraren.woyo.bean.PayWayBean;
import com.selraren.woyo.bean.ProductBean;
import com.selraren.woyo.bean.ResultBean;
import com.selraren.woyo.bean.WXPayBean;
import com.selraren.woyo.databinding.ActivityBuyBinding;
import com.selraren.woyo.databinding.DialogPayWayBinding;
import com.selraren.woyo.utils.ApiConstant;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.utils.SdkInitManager;
import com.selraren.woyo.utils.ToastUtil;
import com.selraren.woyo.utils.TranslucentListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员
 */
public class BuyActivity extends BaseActivity<ActivityBuyBinding> {
    /**
     * Every product from the server, used when a tap must clear isDefault on every item across
     * both grids.
     */
    List<ProductBean> productBeans;
    /**
     * Products whose productType is 1. The call adapter holds this same list, so it is filled in
     * place rather than replaced.
     */
    List<ProductBean> productBeanCalls;
    /**
     * Products with any other productType, shared with the SMS adapter in the same way.
     */
    List<ProductBean> productBeanSms;
    /**
     * Pay methods for the current user, refilled by each getPayWay call. Index 0 and index 1 back
     * the first and second rows of the pay dialog.
     */
    List<PayWayBean> payWayBeans;

    /**
     * The package to buy. It is null until a product arrives flagged isDefault "1" or the user
     * taps one, and the Buy button will not continue while it is null.
     */
    ProductBean selectProductBean;
    ProductAdapter callProductAdapter;//通话套餐
    ProductAdapter smsProductAdapter;//短信套餐

    @Override
    protected ActivityBuyBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityBuyBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // initData starts the product request first. Its reply is delivered later on the main
        // thread, after both adapters below exist, which is what lets getProductData notify them.
        initData();
        // Vertical scrolling is turned off so the enclosing scroll view handles scrolling instead
        // of the grid.
        GridLayoutManager callLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerViewCall.setLayoutManager(callLayoutManager);
        callProductAdapter = new ProductAdapter(context, productBeanCalls);
        binding.recyclerViewCall.setAdapter(callProductAdapter);
        callProductAdapter.setOnItemClickListener(new ProductAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selection is single across both grids: every product is reset to isDefault "0",
                // the tapped one is set to "1", and both adapters are redrawn so a choice in one
                // grid clears the mark in the other.
                selectProductBean = productBeanCalls.get(position);
                for (ProductBean bean : productBeans){
                    bean.setIsDefault("0");
                }
                productBeanCalls.get(position).setIsDefault("1");
                callProductAdapter.notifyDataSetChanged();
                smsProductAdapter.notifyDataSetChanged();
            }
        });



        GridLayoutManager smsLayoutManager = new GridLayoutManager(this, 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerViewSms.setLayoutManager(smsLayoutManager);
        smsProductAdapter = new ProductAdapter(context, productBeanSms);
        binding.recyclerViewSms.setAdapter(smsProductAdapter);
        smsProductAdapter.setOnItemClickListener(new ProductAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Mirrors the call-grid handler, so an SMS choice also clears any call selection.
                selectProductBean = productBeanSms.get(position);
                for (ProductBean bean : productBeans){
                    bean.setIsDefault("0");
                }
                productBeanSms.get(position).setIsDefault("1");
                smsProductAdapter.notifyDataSetChanged();
                callProductAdapter.notifyDataSetChanged();
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //用户协议
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                context.startActivity(intent);
            }
        });

        //隐私政策
        binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.privacyPolicyUrl);
                intent.putExtra("title", "隐私政策");
                context.startActivity(intent);
            }
        });

        //会员付费协议
        binding.tvAutomaticRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", ApiConstant.membershipPaymentUrl);
                intent.putExtra("title", "会员付费协议");
                context.startActivity(intent);
            }
        });

        // The top bar jumps between fully transparent and fully opaque rather than fading: a
        // fraction of 0.3 gives alpha 1, while 0.2 or below gives 0.
        binding.scrollView.setTranslucentListener(new TranslucentListener() {
            @Override
            public void onTranslucent(float fraction) {
                binding.rlTop.setVisibility(View.VISIBLE);
                if(fraction>0.2){
                    binding.rlTop.setAlpha(1.0f);
                }else {
                    binding.rlTop.setAlpha(0);
                }
            }
        });

        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay methods are fetched only once a package is chosen, because the dialog rows
                // pass selectProductBean straight to getPayData.
                if(selectProductBean != null){
                    getPayWay();
                }else {
                    ToastUtil.showToast("请先选择套餐");
                }

            }
        });

    }
    /**
     * The lists are created before initView builds the adapters that take references to them.
     */
    private void initData(){
        productBeans = new ArrayList<>();
        productBeanCalls = new ArrayList<>();
        productBeanSms = new ArrayList<>();
        payWayBeans = new ArrayList<>();

        getProductData();
    }

    private void showPayDialog(){
        DialogPayWayBinding payWayBinding = DialogPayWayBinding.inflate(getLayoutInflater());
        LinearLayout rootView = payWayBinding.getRoot();

        Dialog dialog = new Dialog(BuyActivity.this, R.style.Dialog);
        dialog.setContentView(rootView);

        // Pay code "2" is shown as WeChat and any other code as Alipay. With two methods, the
        // second row shows whichever of the two the first row did not. With more than two entries
        // none of these branches runs, and the rows keep their layout defaults.
        if(payWayBeans.size() == 0){//没有可用的支付方式时两种都隐藏
            payWayBinding.llPay1.setVisibility(View.GONE);
            payWayBinding.llPay2.setVisibility(View.GONE);
        }else if(payWayBeans.size() == 1){
            payWayBinding.llPay1.setVisibility(View.VISIBLE);
            payWayBinding.llPay2.setVisibility(View.GONE);
            if(payWayBeans.get(0).getPayWay().equals("2")){
                payWayBinding.ivPayImg1.setImageResource(R.mipmap.icon24_wx);
                payWayBinding.tvPayName1.setText("微信支付");
            }else {
                payWayBinding.ivPayImg1.setImageResource(R.mipmap.icon24_zfb);
                payWayBinding.tvPayName1.setText("支付宝支付");
            }

        }else if(payWayBeans.size() == 2){
            payWayBinding.llPay1.setVisibility(View.VISIBLE);
            payWayBinding.llPay2.setVisibility(View.VISIBLE);
            if(payWayBeans.get(0).getPayWay().equals("2")){
                payWayBinding.ivPayImg1.setImageResource(R.mipmap.icon24_wx);
                payWayBinding.tvPayName1.setText("微信支付");
                payWayBinding.ivPayImg2.setImageResource(R.mipmap.icon24_zfb);
                payWayBinding.tvPayName2.setText("支付宝支付");
            }else {
                payWayBinding.ivPayImg1.setImageResource(R.mipmap.icon24_zfb);
                payWayBinding.tvPayName1.setText("支付宝支付");
                payWayBinding.ivPayImg2.setImageResource(R.mipmap.icon24_wx);
                payWayBinding.tvPayName2.setText("微信支付");
            }
        }

        // Row one always maps to payWayBeans index 0 and row two to index 1. payType is set before
        // getPayData because the order reply is routed by that field.
        payWayBinding.llPay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = payWayBeans.get(0).getPayWay();
                getPayData(selectProductBean);

            }
        });

        payWayBinding.llPay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = payWayBeans.get(1).getPayWay();
                getPayData(selectProductBean);

            }
        });

        payWayBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Full width, content height and bottom gravity make the dialog sit as a bottom sheet. The
        // window can be null, hence the check.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }



    private void getProductData(){
        // The platform parameter is sent as 2, and tag(this) lets requests tied to this activity
        // be cancelled through OkGo by that tag.
        GetRequest<String> request = OkGo.<String>get(ApiConstant.getProductUrl).tag(this)
                .params("platform",2);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String json = response.body();
                    Log.i("BuyActivity", "产品数据："+json);
                    ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                    if(resultBean.getCode()==200){
                        // data is itself a JSON array string, parsed in a second pass into
                        // products.
                        List<ProductBean> productBeanList = JSON.parseArray(resultBean.getData(), ProductBean.class);
                        if(productBeanList != null && productBeanList.size()>0){
                            for (ProductBean bean : productBeanList) {
                                productBeans.addAll(productBeanList);
                                // If more than one product is flagged, the last flagged one in the
                                // list becomes the default selection.
                                if("1".equals(bean.getIsDefault())){//默认选择
                                    selectProductBean = bean;
                                }

                                // productType 1 goes to the call grid. Every other value,
                                // including unexpected ones, goes to the SMS grid.
                                if(bean.getProductType()==1){
                                    productBeanCalls.add(bean);
                                }else {
                                    productBeanSms.add(bean);
                                }
                            }
                        }
                        callProductAdapter.notifyDataSetChanged();
                        smsProductAdapter.notifyDataSetChanged();


                    }else {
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

    private void getPayWay(){
        // Cleared first so repeated Buy taps do not stack methods from earlier replies onto new
        // ones.
        payWayBeans.clear();
        loadingDialog.showFirst("加载中");

        GetRequest<String> request = OkGo.<String>get(ApiConstant.getPayWayUrl).tag(this)
                .params("userId", MyApplication.spUtils.getInt("userId"));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                try {
                    String json = response.body();
                    Log.i("BuyActivity", "支付方式信息："+json);
                    ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                    if(resultBean.getCode()==200){
                        List<PayWayBean> payBeanList = JSON.parseArray(resultBean.getData(), PayWayBean.class);
                        // The dialog is built only after the list is filled, since it decides
                        // which rows to show from payWayBeans.
                        payWayBeans.addAll(payBeanList);
                        showPayDialog();


                    }else {
                        ToastUtil.showToast(resultBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                ToastUtil.showToast("网络异常");
            }
        });
    }

    /**
     * Pay method code chosen in the dialog. It is empty until a row is tapped, and it is read
     * again later by the order reply and by onEventBusCome.
     */
    private String payType = "";
    private void getPayData(ProductBean bean){
        loadingDialog.showFirst("加载中");

        // The order body carries the pay method, the product code and the user id as JSON.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payWay", payType);
        jsonObject.put("productCode", bean.getProductCode());
        jsonObject.put("userId", MyApplication.spUtils.getInt("userId"));

        Log.i("BuyActivity", "创建订单参数" + jsonObject.toJSONString());
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiConstant.getPayOrderUrl)
                .tag(this)
                .upJson(jsonObject.toJSONString());
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                loadingDialog.dismiss();
                try {
                    String json = response.body();
                    Log.i("BuyActivity", "支付信息："+json);
                    ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                    if(resultBean.getCode()==200){
                        // Code "3" means Alipay, and its data is an order string passed unchanged
                        // to the SDK when it is not empty. Any other code is treated as WeChat,
                        // whose data is parsed as a JSON object of payment parameters.
                        if(payType.equals("3")){//支付宝
                            if(!TextUtils.isEmpty(resultBean.getData())){
                                payAlipay(resultBean.getData());
                            }

                        }else {
                            //微信
                            WXPayBean wxPayBean = JSON.parseObject(resultBean.getData(), WXPayBean.class);
                            if(wxPayBean != null){
                                // orderNo is kept because onEventBusCome reports non-Alipay
                                // purchases with this field rather than with the event's data.
                                orderNo = wxPayBean.getOrderNo();
                                payWeixin(wxPayBean);
                            }
                        }

                    }else {
                        ToastUtil.showToast(resultBean.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loadingDialog.dismiss();
                ToastUtil.showToast("请求失败,请重试");
            }
        });
    }

    /**
     * 支付宝支付
     * @param orderInfo
     */
    public void payAlipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
        // handed back through mHandler with what set to 333, and the true argument asks the SDK to
        // show its loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = 333;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        new Thread(payRunnable).start();
    }

    /**
     * Order number from the last WeChat order reply, empty until one arrives.
     */
    private String orderNo = "";
    /**
     * 微信支付
     * @param bean
     */
    public void payWeixin(WXPayBean bean){
        //支付
        Constants.WX_APPID=bean.getAppID();
        // The app id from the order reply is stored globally and registered before use. If WeChat
        // is not installed, the method returns without any message to the user.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constants.WX_APPID);
        if (!api.isWXAppInstalled()) {
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppID();
        payReq.prepayId= bean.getPrepayid();
        payReq.partnerId = bean.getMchId();
        // packageValue is the fixed value the WeChat pay SDK expects for app payments. timeStamp
        // is turned into text because PayReq holds it as a string.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = bean.getNonceStr();
        payReq.timeStamp = bean.getTimeStamp() + "";
        payReq.sign = bean.getPaySign();

        // sendReq reports only whether the request was handed to WeChat, not whether payment
        // succeeded.
        boolean isSendPayReq = api.sendReq(payReq);
        Log.i("BuyActivity", "是否拉起微信支付："+isSendPayReq);
    }

    /**
     * Built while the activity is constructed, so messages are handled on the main thread, where
     * the toasts and the event post are done.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 333) {
                PayResult payResult = new PayResult((Map<String, String>) message.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.i("BuyActivity", "resultInfo=" + resultInfo+",resultStatus=" + resultStatus);
                //resultStatus -- 操作码
                //resultInfo -- 回调信息
                AlipayResponse alipayResponse = com.alibaba.fastjson.JSON.parseObject(resultInfo, AlipayResponse.class);
                // Status 9000 is Alipay's success code. The out_trade_no from the parsed
                // resultInfo is posted as a pay_success event, which onEventBusCome in this same
                // activity picks up, while any other status shows the whole PayResult text as a
                // toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功
                    EventBus.getDefault().post(new BusEvent<String>(Constants.eventCode.pay_success, alipayResponse.getAlipay_trade_app_pay_response().getOut_trade_no()));

                    ToastUtil.showToast("支付成功");
                } else {
                    //支付失败
                    ToastUtil.showToast(payResult.toString());
                }

            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });


    @Override
    public boolean isRegisterEventBus() {
        // Registers this activity so onEventBusCome receives events, including the pay_success it
        // posts itself.
        return true;
    }

    /**
     * Runs on the main thread, and events with other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(BusEvent event) {
        if (event == null) {
            return;
        }
        // The reported price is the selected product's price string parsed as a double, for
        // example "19.9" becomes 19.9. The order number comes from the event data when payType is
        // "3" and from the saved orderNo otherwise.
        if (event.getCode() == Constants.eventCode.pay_success) {
            Log.i("BuyActivity", "支付成功");
            if(payType.equals("3")){//支付宝
                SdkInitManager.reportPurchase((String) event.getData(), Double.parseDouble(selectProductBean.getProductPrice()), "alipay", String.valueOf(selectProductBean.getProductCode()), selectProductBean.getProductName());
            }else {//微信
                SdkInitManager.reportPurchase(orderNo, Double.parseDouble(selectProductBean.getProductPrice()), "weixinpay", String.valueOf(selectProductBean.getProductCode()), selectProductBean.getProductName());

            }
        }
    }

}
