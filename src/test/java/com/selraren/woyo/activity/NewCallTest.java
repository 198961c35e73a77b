/*
 * Covers starting a call from three places: the home tab's call dialog, the more menu of
 * RecordDetailActivity and the call button of FriendDetailActivity. While the free trial is
 * unused, the home dialog dials through the phone app once the permission is granted. Without call
 * time, the shop opens. With call time, the backend places the call, stores a record and the app
 * shows a result dialog; if the callee has shielded the caller, the backend refuses and the dialog
 * says why. resultDialog waits for a result dialog other than the previous one, so several calls
 * in one test are told apart.
 */
package com.selraren.woyo.activity;

import static com.selraren.woyo.fragment.HomeFragmentTest.DAY;
import static com.selraren.woyo.fragment.HomeFragmentTest.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.MyApplication;
import com.selraren.woyo.R;
import com.selraren.woyo.fragment.FriendFragment;
import com.selraren.woyo.fragment.HomeFragment;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new call from the home dialog, the record screen's menu and the friend screen. */
public class NewCallTest extends AppFixture {
    private static final String ME = "13800003333";
    private static final String OTHER = "13900003333";

    @Test
    public void homeDialogUsesTheTrialThenCallsThroughTheServer() {
        login(ME);
        MainActivity main = open(MainActivity.class);
        HomeFragment home = page(main, HomeFragment.class);
        // Waits until the user info is stored with isFree 1; after the trial call, the backend
        // switches it to 0.
        waitFor("user info", () -> MyApplication.spUtils.getInt("isFree") == 1);

        // Free trial: asked for the phone permission, the user grants it and the dialer rings.
        dial(callDialog(home), OTHER);
        // A reason dialog comes first, and only its confirm button leads to the system permission
        // request.
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("权限申请", text(reason.findViewById(R.id.tv_title)));
        click(reason.findViewById(R.id.tv_sure));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // The permission is granted in the shadow, and the request's ACTION_REQUEST_PERMISSIONS
        // intent is taken off the queue. The result is then delivered by hand, because nothing
        // answers the request on its own.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Idling the main looper runs the work posted after the result, which starts the dialer
        // intent read next.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dialer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dialer.getAction());
        assertEquals("tel:" + OTHER, dialer.getDataString());
        waitFor("trial marked used", () -> backend.user(ME).getIntValue("isFree") == 0);
        // The trial call goes through the phone app and stores no record in the backend.
        assertTrue(backend.records(ME).isEmpty());

        // Trial used and no call time: the shop opens.
        dial(callDialog(home), OTHER);
        // Now the trial is used and there is no call time, so dialing opens BuyActivity instead.
        waitForShop();

        // Call time granted: the server places the call.
        backend.grantCallTime(ME, System.currentTimeMillis() + DAY);
        dial(callDialog(home), OTHER);
        // Passing null accepts any result dialog, because none came before in this test.
        assertPlaced(null);
        JSONObject record = backend.records(ME).getJSONObject(0);
        assertEquals(OTHER, record.getString("targetPhone"));
        // A call placed from the home dialog is stored with contactType "0".
        assertEquals("0", record.getString("contactType"));
    }

    @Test
    public void homeDialogChecksTheNumberAndNeedsThePermission() {
        login(ME);
        MainActivity main = open(MainActivity.class);
        HomeFragment home = page(main, HomeFragment.class);
        waitFor("user info", () -> MyApplication.spUtils.getInt("isFree") == 1);
        Dialog input = callDialog(home);
        for (String bad : new String[]{"1390000333", "23900003333"}) {
            // Nine digits and a number that does not start with 1 are both refused with the same
            // toast, and the input stays open.
            assertRefusedWith(input, bad, "手机号错误");
        }
        assertRefusedWith(input, ME, "不能拨打本机号码");

        // The permission request is ignored: nothing rings and the trial stays unused.
        dial(input, OTHER);
        assertFalse(input.isShowing());
        Dialog reason = ShadowDialog.getLatestDialog();
        click(reason.findViewById(R.id.tv_cancel));
        assertFalse(reason.isShowing());
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(1, backend.user(ME).getIntValue("isFree"));
    }

    @Test
    public void recordAndFriendScreensCallThroughTheServer() {
        login(ME);
        backend.signIn(OTHER);
        backend.grantCallTime(OTHER, System.currentTimeMillis() + DAY);
        // OTHER calls ME once and is stored as ME's friend, so the home recent list and the
        // friends list each hold one row.
        call(OTHER, ME);
        storeFriend(ME, OTHER, "小李");

        MainActivity main = open(MainActivity.class);
        HomeFragment home = page(main, HomeFragment.class);
        waitFor("recent contacts", () -> rows(home) == 1);
        click(row(home.binding.recyclerView, 0));
        RecordDetailActivity records = open(RecordDetailActivity.class, nextStarted(RecordDetailActivity.class));
        waitFor("records", () -> records.binding.recyclerView.getAdapter().getItemCount() == 1);
        // The records activity stays alive while the tab changes, so both screens can be used in
        // turn below.
        click(main.binding.rlTab1);
        FriendFragment friends = page(main, FriendFragment.class);
        waitFor("friends", () -> friends.binding.recyclerView.getAdapter().getItemCount() == 1);
        click(row(friends.binding.recyclerView, 0).findViewById(R.id.ll_root));
        FriendDetailActivity detail = open(FriendDetailActivity.class, nextStarted(FriendDetailActivity.class));

        // No call time: both screens open the shop.
        menuCall(records);
        waitForShop();
        click(detail.binding.tvDetailCall);
        waitForShop();

        // Call time granted: both place the call and store it.
        backend.grantCallTime(ME, System.currentTimeMillis() + DAY);
        menuCall(records);
        // Each wait is given the previous dialog, so the second call must show a new result
        // dialog.
        Dialog placed = assertPlaced(null);
        click(detail.binding.tvDetailCall);
        placed = assertPlaced(placed);
        // Three records: OTHER's earlier call plus the two just placed.
        assertEquals(3, backend.records(ME).size());

        // The other side shielded this user: the server refuses and both screens say why.
        api(OTHER, "/api/friend/shield", Collections.singletonMap("shieldingPhone", ME));
        menuCall(records);
        Dialog refused = assertRefused(placed);
        click(detail.binding.tvDetailCall);
        assertRefused(refused);
        // Refused calls store no record, so the count stays at 3.
        assertEquals(3, backend.records(ME).size());
    }

    /** The home call button, then "call" in the choice dialog: the number input dialog. */
    private static Dialog callDialog(HomeFragment home) {
        click(home.binding.ivCall);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_call));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        return input;
    }

    private static void dial(Dialog input, String number) {
        type((EditText) input.findViewById(R.id.et_phone), number);
        click(input.findViewById(R.id.iv_call));
    }

    private static void assertRefusedWith(Dialog input, String number, String toast) {
        // The toast count proves that a new toast appeared, even when its text equals the previous
        // one.
        int toasts = ShadowToast.shownToastCount();
        dial(input, number);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
    }

    private static void menuCall(RecordDetailActivity records) {
        click(records.binding.ivMore);
        // The call item lives in the morePop popup, which the ivMore click opens.
        click(records.morePop.getContentView().findViewById(R.id.tv_show_call));
    }

    private static void waitForShop() {
        // Polls with peek so the intent stays queued; nextStarted then takes it and checks that it
        // targets BuyActivity.
        waitFor("shop", () -> shadowOf(app()).peekNextStartedActivity() != null);
        nextStarted(BuyActivity.class);
    }

    /** Waits for a call result dialog other than the one given. */
    private static Dialog resultDialog(Dialog previous) {
        waitFor("call result", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A result dialog is recognised by its tv_result_title view, and it must be showing
            // and differ from the previous one.
            return d != null && d != previous && d.isShowing() && d.findViewById(R.id.tv_result_title) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The success dialog: the caller's number, and a 10 s countdown before it can be closed. */
    private static Dialog assertPlaced(Dialog previous) {
        Dialog result = resultDialog(previous);
        assertEquals("呼叫成功", text(result.findViewById(R.id.tv_result_title)));
        assertEquals(ME, text(result.findViewById(R.id.tv_result_phone)));
        TextView sure = result.findViewById(R.id.tv_result_sure);
        // The label reads 10 or 9 seconds, depending on whether a tick passed during the wait, for
        // example "我知道了 (9s)".
        assertTrue(text(sure), text(sure).matches("我知道了 \\((10|9)s\\)"));
        assertFalse(sure.isClickable());
        // After 10 s of idling the countdown is done: the label loses its counter and the button
        // becomes clickable.
        idleFor(10_000);
        assertEquals("我知道了", text(sure));
        assertTrue(sure.isClickable());
        click(sure);
        assertFalse(result.isShowing());
        return result;
    }

    private static Dialog assertRefused(Dialog previous) {
        Dialog result = resultDialog(previous);
        assertEquals("呼叫失败", text(result.findViewById(R.id.tv_result_title)));
        assertEquals("对方已将您屏蔽，无法呼叫", text(result.findViewById(R.id.tv_result_content)));
        // A refusal hides the success block, which in the success dialog holds the caller's
        // number.
        assertEquals(View.GONE, result.findViewById(R.id.ll_result_success).getVisibility());
        click(result.findViewById(R.id.tv_result_sure));
        assertFalse(result.isShowing());
        return result;
    }
}
