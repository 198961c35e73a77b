/*
 * Drives the membership shop end to end under Robolectric. Each test signs in through the splash
 * and auto-login screens, builds BuyActivity and waits for its two product grids. It then picks a
 * product, opens the pay-way dialog and checks two things: the order the backend recorded and the
 * purchase events the analytics engine tracked. The card, name and selected helpers share one
 * step: card lays a grid out so its view holders exist, and the other two read from that card. The
 * controller field holds the one live screen for closeBuy, and payment outcomes are set through
 * the static switches on PayTask and WXAPIFactory before a pay way is clicked.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.utils.Constants;
import com.selraren.woyo.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Buy membership. */
public class BuyActivityTest extends AppFixture {
    private static final String PHONE = "13800138000";
    /**
     * The toast expected after Alipay is chosen while the test has not called
     * PayTask.setPaid(true); two tests wait for it.
     */
    private static final String UNPAID = "支付未完成：本机没有支付宝 (payment not completed: no Alipay on this machine)";
    /**
     * Set only by openBuy, so it stays null in any test that never opens the shop, which is why
     * closeBuy checks it first.
     */
    private ActivityController<BuyActivity> controller;

    /** The screen listens on the app-wide EventBus: close it so later tests don't reach it. */
    @After
    public void closeBuy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Launches the app (which starts analytics), signs in, opens the shop and waits for its grids. */
    private BuyActivity openBuy() {
        // The agreement flag is set before the splash opens so that the splash goes on to
        // AutoLoginActivity, which the next line expects.
        MyApplication.spUtils.putBoolean(Constants.isAgree, true);
        open(SplashActivity.class);
        nextStarted(AutoLoginActivity.class);
        login(PHONE);
        // setup() runs the activity through create, start and resume, so the binding and its
        // adapters exist when it returns.
        controller = Robolectric.buildActivity(BuyActivity.class).setup();
        BuyActivity buy = controller.get();
        // Only the SMS grid is polled; the call grid is read afterwards without a wait of its own.
        waitFor("catalogue", () -> buy.binding.recyclerViewSms.getAdapter().getItemCount() > 0);
        return buy;
    }

    private static View card(RecyclerView grid, int position) {
        // A RecyclerView creates view holders only after a layout pass, so the grid is measured at
        // a fixed 1080 px width with unbounded height to lay out every item; without this,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        // Returns the ll_product view inside the item, which is the view the tests click and read
        // the name from.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_product);
    }

    private static String name(RecyclerView grid, int position) {
        return ((TextView) card(grid, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static boolean selected(RecyclerView grid, int position) {
        TextView name = card(grid, position).findViewById(R.id.tv_name);
        // Selection is read from the name's text colour: color_ff6666 marks the chosen card, and
        // any other colour counts as not chosen.
        return name.getCurrentTextColor() == app().getColor(R.color.color_ff6666);
    }

    private static Dialog openPayWays(BuyActivity buy) {
        click(buy.binding.tvBuy);
        // Waits until the latest dialog holds the ll_pay1 row, so that another dialog shown first
        // is not taken for the pay-way choice.
        waitFor("pay ways", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_pay1) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static List<SEPurchaseEventModel> purchases() {
        List<SEPurchaseEventModel> out = new ArrayList<>();
        // Keeps only purchase events, because the engine also holds the other events the app
        // tracked since launch.
        for (Object event : SolarEngineManager.getInstance().getTrackedEvents()) {
            if (event instanceof SEPurchaseEventModel) {
                out.add((SEPurchaseEventModel) event);
            }
        }
        return out;
    }

    @Test
    public void paidAlipayOrderIsReportedAsAPurchase() {
        BuyActivity buy = openBuy();
        RecyclerView calls = buy.binding.recyclerViewCall;
        RecyclerView sms = buy.binding.recyclerViewSms;
        // Three call products and two SMS products; the call grid's second card arrives chosen,
        // the one the backend marks as default (the last test clears that mark and the card is no
        // longer chosen).
        assertEquals(3, calls.getAdapter().getItemCount());
        assertEquals(2, sms.getAdapter().getItemCount());
        assertEquals("通话月卡", name(calls, 1));
        assertTrue(selected(calls, 1));
        assertEquals("语音短信月包", name(sms, 0));

        // Choosing the first SMS card moves the single selection to it, so the order below carries
        // its product code 2001 instead of the default.
        click(card(sms, 0));
        Dialog payWays = openPayWays(buy);
        assertEquals("微信支付", ((TextView) payWays.findViewById(R.id.tv_pay_name1)).getText().toString());
        assertEquals("支付宝支付", ((TextView) payWays.findViewById(R.id.tv_pay_name2)).getText().toString());
        // Must be set before the Alipay row is clicked, so that this payment comes back as paid.
        PayTask.setPaid(true);
        click(payWays.findViewById(R.id.ll_pay2));
        // The purchase event comes only after the payment answer, so the test polls until exactly
        // one has been tracked.
        waitFor("purchase report", () -> purchases().size() == 1);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = backend.orders().getJSONObject(0);
        assertEquals("2001", order.getString("productCode"));
        assertEquals("3", order.getString("payWay"));
        SEPurchaseEventModel purchase = purchases().get(0);
        assertEquals(order.getString("orderNo"), purchase.getOrderId());
        // Product 2001 is reported at 10.0, against 18.0 for the default product 1002 in the
        // WeChat test.
        assertEquals(10.0, purchase.getPayAmount(), 0);
        assertEquals("alipay", purchase.getPayType());
        assertEquals("2001", purchase.getProductId());
        assertEquals("语音短信月包", purchase.getProductName());
    }

    @Test
    public void unpaidStandInsReportNothing() {
        BuyActivity buy = openBuy();
        // No card is clicked here, so every attempt below orders the default call product, 1002.
        Dialog payWays = openPayWays(buy);
        // First attempt: Alipay without setPaid gives the UNPAID toast, but the order has already
        // been created.
        click(payWays.findViewById(R.id.ll_pay2));
        waitForToast(UNPAID);

        // WeChat not installed: the order is made, nothing is sent.
        click(payWays.findViewById(R.id.ll_pay1));
        // The loading dialog hides once the order answer is back; lastRequest is still null, which
        // shows no WeChat request went out while WeChat was not installed.
        waitFor("order answer", () -> !buy.loadingDialog.isShowing());
        assertNull(WXAPIFactory.lastRequest());

        // Installed but not paid: WeChat answers "cancelled" to the entry activity.
        WXAPIFactory.setInstalled(true);
        click(payWays.findViewById(R.id.ll_pay1));
        waitFor("WeChat request", () -> WXAPIFactory.lastRequest() != null);
        assertTrue(open(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).isFinishing());
        JSONArray orders = backend.orders();
        // Three orders: Alipay, WeChat not installed, and WeChat installed. Each click creates its
        // own order even when no payment follows, and index 2 is the latest.
        assertEquals(3, orders.size());
        JSONObject order = orders.getJSONObject(2);
        assertEquals("1002", order.getString("productCode"));
        assertEquals("2", order.getString("payWay"));
        PayReq request = WXAPIFactory.lastRequest();
        assertEquals("wx0000000000000000", request.appId);
        assertEquals("1000000000", request.partnerId);
        assertEquals("wx" + order.getString("orderNo"), request.prepayId);
        assertEquals("Sign=WXPay", request.packageValue);
        // The timestamp is createTime cut to whole seconds, for example createTime 5250 gives "5".
        assertEquals(String.valueOf(order.getLongValue("createTime") / 1000), request.timeStamp);
        // Neither the unpaid Alipay nor the cancelled WeChat attempt tracks a purchase.
        assertTrue(purchases().isEmpty());
    }

    @Test
    public void paidWeChatOrderIsReportedThroughTheEntryActivity() {
        BuyActivity buy = openBuy();
        // Both switches are set before the click: installed lets the pay request go out, and paid
        // makes the entry activity receive a successful answer.
        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setPaid(true);
        click(openPayWays(buy).findViewById(R.id.ll_pay1));
        waitFor("WeChat request", () -> WXAPIFactory.lastRequest() != null);
        // The entry activity is built with the exact intent the app started for it, and it
        // finishes itself once it has handled the answer.
        assertTrue(open(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).isFinishing());

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = backend.orders().getJSONObject(0);
        SEPurchaseEventModel purchase = purchases().get(0);
        assertEquals(order.getString("orderNo"), purchase.getOrderId());
        // The default product 1002 is reported at 18.0, with the pay type weixinpay.
        assertEquals(18.0, purchase.getPayAmount(), 0);
        assertEquals("weixinpay", purchase.getPayType());
        assertEquals("1002", purchase.getProductId());
    }

    @Test
    public void buyNeedsAProductAndOneSelectionSpansBothGrids() {
        // A catalogue without a default product.
        synchronized (backend) {
            List<JSONObject> products = ReflectionHelpers.getField(backend, "products");
            for (JSONObject product : products) {
                product.put("isDefault", "0");
            }
        }
        BuyActivity buy = openBuy();
        RecyclerView calls = buy.binding.recyclerViewCall;
        RecyclerView sms = buy.binding.recyclerViewSms;
        assertFalse(selected(calls, 1));
        click(buy.binding.tvBuy);
        // With nothing chosen, buy only toasts and opens no pay-way dialog.
        assertEquals("请先选择套餐", ShadowToast.getTextOfLatestToast());

        click(card(calls, 0));
        assertTrue(selected(calls, 0));
        click(card(sms, 1));
        assertTrue(selected(sms, 1));
        // One selection spans both grids: choosing an SMS card clears the call card chosen before
        // it.
        assertFalse(selected(calls, 0));

        click(openPayWays(buy).findViewById(R.id.ll_pay2));
        waitForToast(UNPAID);
        // The order carries 2002, the second SMS product, so the last choice across the grids is
        // the one ordered.
        assertEquals("2002", backend.orders().getJSONObject(0).getString("productCode"));
    }
}
