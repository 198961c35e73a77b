/*
 * Tests the friend detail screen reached from the friends tab. Each test stores a friend under ME
 * through the backend, opens the friends tab, taps the first row and builds FriendDetailActivity
 * from the intent that tap started. It then checks the header fields, the recent-records list and
 * its "more" line, remark editing, shielding, deleting, and the message and report buttons. Every
 * check looks at both the screen and the backend's stored state, and the ME, friendsTab and
 * waitForList helpers are shared with FriendFragmentTest.
 */
package com.selraren.woyo.activity;

import static com.selraren.woyo.fragment.FriendFragmentTest.ME;
import static com.selraren.woyo.fragment.FriendFragmentTest.friendsTab;
import static com.selraren.woyo.fragment.FriendFragmentTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meiqia.meiqiasdk.util.StandInChatActivity;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;
import com.selraren.woyo.fragment.FriendFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Friend detail and deleting from the detail screen (the call flow itself: NewCallTest). */
public class FriendDetailActivityTest extends AppFixture {
    private static final String FRIEND = "13900000002";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000); the grants below run out one day from now.
     */
    private static final long DAY = 86_400_000L;

    /** Opens the detail of the list's first friend, as a tap on its row does. */
    private static FriendDetailActivity openFirst(FriendFragment friends) {
        // Needs the list to have at least one laid-out row; otherwise the view holder is null and
        // this throws.
        View row = friends.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        click(row.findViewById(R.id.ll_root));
        Intent intent = nextStarted(FriendDetailActivity.class);
        // The activity is built with the very intent the tap started, so its extras are the ones
        // the list sent.
        return open(FriendDetailActivity.class, intent);
    }

    private static String row(FriendDetailActivity detail, int position) {
        // Reads a record row's tv_content; the row must already be laid out in the detail list.
        View row = detail.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        return text(row.findViewById(R.id.tv_content));
    }

    @Test
    public void detailShowsFriendAndRecentRecordsAndEditsTheRemark() {
        // FRIEND gets an account, call time and one SMS so that it can call and message ME; four
        // calls and one message give five records in all.
        backend.signIn(FRIEND);
        storeFriend(ME, FRIEND, "小明");
        backend.grantCallTime(FRIEND, System.currentTimeMillis() + DAY);
        backend.grantSms(FRIEND, 1, System.currentTimeMillis() + DAY);
        for (int i = 0; i < 4; i++) {
            call(FRIEND, ME);
        }
        send(FRIEND, ME, "1", "晚上见", null);
        FriendFragment friends = friendsTab(1);
        FriendDetailActivity detail = openFirst(friends);

        assertEquals("小明", text(detail.binding.tvDetailName));
        assertEquals("电话: " + FRIEND, text(detail.binding.tvDetailPhone));
        assertEquals("ID: " + backend.user(FRIEND).getIntValue("userIdShow"), text(detail.binding.tvDetailId));
        waitFor("records", () -> detail.binding.tvDetailLook.getVisibility() == View.VISIBLE);
        // Only four of the five records are listed, and a visible "..." marks that there are more.
        // The newest comes first: the message, then an unanswered call shown as 未接通.
        assertEquals(4, detail.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("晚上见", row(detail, 0));
        assertEquals("未接通", row(detail, 1));
        assertEquals("...", text(detail.binding.tvDetailMore));
        assertEquals(View.VISIBLE, detail.binding.tvDetailMore.getVisibility());

        // An empty remark is refused before any request; a new one is stored and the list reloads.
        click(detail.binding.tvDetailName);
        // Confirming the empty input is refused by a toast, and the remark stays unchanged.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("昵称不能为空");
        click(detail.binding.tvDetailName);
        Dialog input = ShadowDialog.getLatestDialog();
        type(input.findViewById(R.id.et_input), "大明");
        click(input.findViewById(R.id.tv_sure));
        waitForToast("修改成功");
        assertEquals("大明", text(detail.binding.tvDetailName));
        // The backend stores the remark as friendNick on ME's friend entry.
        assertEquals("大明", backend.friends(ME).getJSONObject(0).getString("friendNick"));
        // All records open under the new name.
        click(detail.binding.llRecord);
        Intent all = nextStarted(RecordDetailActivity.class);
        // llRecord opens RecordDetailActivity with the phone and the new remark as its extras.
        assertEquals(FRIEND, all.getStringExtra("phone"));
        assertEquals("大明", all.getStringExtra("nick"));
        // The friends list reloads by itself, and row 0 shows the new name.
        waitFor("list reload", () -> "大明".equals(text(friends.binding.recyclerView
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_name))));
    }

    @Test
    public void friendWithoutAccountOrRecordsShowsPlaceholders() {
        String other = "13900000009";
        // A number with no account and an empty remark: the name falls back to the phone number,
        // and the ID shows 无.
        storeFriend(ME, other, "");
        FriendFragment friends = friendsTab(1);
        FriendDetailActivity detail = openFirst(friends);
        assertEquals(other, text(detail.binding.tvDetailName));
        assertEquals("ID: 无", text(detail.binding.tvDetailId));
        waitFor("records", () -> detail.binding.tvDetailMore.getVisibility() == View.VISIBLE);
        // With no records, the more line shows the empty-state text and tvDetailLook is hidden;
        // llRecord then starts nothing.
        assertEquals("暂时没有记录", text(detail.binding.tvDetailMore));
        assertEquals(View.GONE, detail.binding.tvDetailLook.getVisibility());
        click(detail.binding.llRecord);
        assertNull(shadowOf(app()).getNextStartedActivity());

        backend.grantCallTime(ME, System.currentTimeMillis() + DAY);
        // After one call from ME, a newly opened detail lists that single record and hides the
        // more line.
        call(ME, other);
        FriendDetailActivity again = openFirst(friends);
        waitFor("records", () -> again.binding.tvDetailLook.getVisibility() == View.VISIBLE);
        assertEquals(1, again.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("未接通", row(again, 0));
        assertEquals(View.GONE, again.binding.tvDetailMore.getVisibility());
    }

    @Test
    public void shieldIsConfirmedThenStored() {
        storeFriend(ME, FRIEND, "小明");
        FriendDetailActivity detail = openFirst(friendsTab(1));

        click(detail.binding.tvDetailShield);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("屏蔽提醒", text(ask.findViewById(R.id.tv_title)));
        click(ask.findViewById(R.id.tv_cancel));
        // Cancelling only closes the dialog; the single stored shield below comes from the second,
        // confirmed attempt.
        assertFalse(ask.isShowing());

        click(detail.binding.tvDetailShield);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("屏蔽成功");
        assertEquals(1, backend.shields().size());
        // The shield is stored with the friend's number as shieldingPhone.
        assertEquals(FRIEND, backend.shields().getJSONObject(0).getString("shieldingPhone"));
    }

    @Test
    public void deleteFromDetailClosesItAndReloadsTheList() {
        storeFriend(ME, FRIEND, "小明");
        FriendFragment friends = friendsTab(1);
        FriendDetailActivity detail = openFirst(friends);

        click(detail.binding.tvDetailDelete);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("删除提醒", text(ask.findViewById(R.id.tv_title)));
        click(ask.findViewById(R.id.tv_sure));
        waitForToast("删除成功");
        // On success the detail screen finishes itself, the backend holds no friend, and the
        // friends fragment reloads to zero rows.
        assertTrue(detail.isFinishing());
        assertTrue(backend.friends(ME).isEmpty());
        waitForList(friends, 0);
    }

    @Test
    public void messageAndReportButtonsOpenTheirFlows() {
        storeFriend(ME, FRIEND, "小明");
        FriendDetailActivity detail = openFirst(friendsTab(1));

        click(detail.binding.tvDetailSms);
        // The message button starts SendMessageActivity with the friend's number as the phone
        // extra.
        assertEquals(FRIEND, nextStarted(SendMessageActivity.class).getStringExtra("phone"));

        click(detail.binding.tvDetailReport);
        Intent chat = nextStarted(StandInChatActivity.class);
        // Report opens the chat with the signed-in user's userId as its customized id.
        assertEquals(backend.user(ME).getString("userId"), chat.getStringExtra(StandInChatActivity.EXTRA_CUSTOMIZED_ID));
    }
}
