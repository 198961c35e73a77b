/*
 * Exercises RecordDetailActivity, the list of records between the logged-in number and one other
 * number, against the fixture's backend. Each test seeds records with send and call and registers
 * media info for the voice URLs so ShadowMediaPlayer can prepare them. It then opens the screen
 * with phone and nick extras and waits on the adapter's item count. Pages hold 20 rows, newest
 * first. The list, the select-mode count and the single mMediaPlayer are shared by all rows, so
 * the tests check them through deletion, refresh, rebinding and switching between rows. The
 * helpers wrap repeated steps: paging, opening a popup menu item, and confirming the delete
 * dialog.
 */
package com.selraren.woyo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Record detail: the records exchanged with one number. */
public class RecordDetailActivityTest extends AppFixture {
    /**
     * Every record is sent from ME, so backend.records(ME) is the stored list the assertions
     * count.
     */
    private static final String ME = "13800001111";
    private static final String OTHER = "13900002222";
    /** Where the backend serves the stored objects "voice/7/a.mp3" and "voice/7/b.mp3". */
    private static final String CLIP = backend.baseUrl() + "/voice/voice/7/a.mp3";
    /**
     * Registered with a 5000 ms length in the playback test, where it plays from the older of two
     * voice rows.
     */
    private static final String CLIP2 = backend.baseUrl() + "/voice/voice/7/b.mp3";

    @Test
    public void pagesPlaysSelectsAndDeletesRecords() {
        login(ME);
        // Fifty SMS cover the 42 sends below, and the unlimited call time allows the call.
        backend.grantSms(ME, 50, Long.MAX_VALUE);
        backend.grantCallTime(ME, Long.MAX_VALUE);
        // 41 texts, one call and one voice make 43 records, so the pages end at 20, 40 and 43.
        for (int i = 1; i <= 41; i++) {
            send(ME, OTHER, "1", "留言" + i, null);
        }
        call(ME, OTHER);
        send(ME, OTHER, "3", "语音", "{\"url\":\"voice/7/a.mp3\",\"time\":3}");
        // Registering a 3000 ms length lets the shadow player prepare and start this URL without
        // fetching it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(3000, 0));

        RecordDetailActivity detail = open(OTHER, "老王");
        assertEquals("老王", text(detail.binding.tvTitle));
        // Only the first page of 20 is loaded at first.
        waitFor("first page", () -> rows(detail) == 20);
        // Newest first: the voice message, the unanswered call, then the texts.
        assertEquals(View.VISIBLE, row(detail, 0).findViewById(R.id.rl_voice).getVisibility());
        assertEquals("/ 00:03", text(row(detail, 0).findViewById(R.id.tv_duration)));
        assertEquals("未接通", text(row(detail, 1).findViewById(R.id.tv_content)));
        assertEquals("留言41", text(row(detail, 2).findViewById(R.id.tv_content)));
        // 20 rows become 40, then 43; because the last page was short, the later autoLoadMore call
        // is refused.
        loadMore(detail, 40);
        loadMore(detail, 43);
        assertFalse(detail.binding.refreshLayout.autoLoadMore());

        // Play the voice row, then mute it while it plays.
        click(row(detail, 0).findViewById(R.id.iv_play));
        // The activity keeps one MediaPlayer for all rows, so this shadow is read for every later
        // check.
        ShadowMediaPlayer player = shadowOf(detail.mMediaPlayer);
        assertEquals(DataSource.toDataSource(CLIP), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        click(row(detail, 0).findViewById(R.id.iv_mute));
        // Muting the playing row sets the player's volume to 0.
        assertEquals(0f, player.getLeftVolume(), 0f);

        // Select two texts from the menu's select mode and delete them; playback stops first.
        menu(detail, R.id.tv_show_select);
        assertEquals(View.VISIBLE, detail.binding.rlBottom.getVisibility());
        // Rows 2 and 3 are the texts 41 and 40, after the voice row and the call row, and they are
        // the ones later missing from the store.
        click(row(detail, 2).findViewById(R.id.iv_select));
        click(row(detail, 3).findViewById(R.id.iv_select));
        assertEquals("删除所选 (2)", text(detail.binding.tvDeleteAll));
        // Tapping delete stops playback before the confirmation shows.
        click(detail.binding.tvDeleteAll);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        confirmDelete("确定要删除选中内容吗？");
        // 43 minus the two deleted leaves 41 stored, and the reload shows the first 20 of them.
        waitFor("reload after delete", () -> backend.records(ME).size() == 41 && rows(detail) == 20);
        String stored = backend.records(ME).toString();
        assertFalse(stored.contains("留言41") || stored.contains("留言40"));
        assertTrue(stored.contains("留言39"));
        // The count starts afresh, and paging goes on from the first page although the last was reached.
        assertEquals("删除所选 (0)", text(detail.binding.tvDeleteAll));
        // Selecting a row after the reload counts from zero again.
        click(row(detail, 2).findViewById(R.id.iv_select));
        assertEquals("删除所选 (1)", text(detail.binding.tvDeleteAll));
        // Rows now run voice, call, then texts 39 down to 1, so row k is text 41−k; row 20 is text
        // 21.
        loadMore(detail, 40);
        assertEquals("留言21", text(row(detail, 20).findViewById(R.id.tv_content)));
        // The last, short page ends the paging.
        loadMore(detail, 41);
        // The 41 records end in a page of one, so loading stops again.
        assertFalse(detail.binding.refreshLayout.autoLoadMore());

        // Select all deletes every row; the empty list closes the screen.
        click(detail.binding.llAll);
        // Select all counts every loaded row, 41 here. Deleting them all empties the list, and the
        // screen closes.
        assertEquals("删除所选 (41)", text(detail.binding.tvDeleteAll));
        click(detail.binding.tvDeleteAll);
        confirmDelete("确定要删除选中内容吗？");
        waitFor("screen closes", detail::isFinishing);
        assertTrue(backend.records(ME).isEmpty());
    }

    @Test
    public void menuStartsANewMessage() {
        login(ME);
        backend.grantSms(ME, 1, Long.MAX_VALUE);
        send(ME, OTHER, "1", "你好", null);
        // With a null nick the title falls back to the phone number.
        RecordDetailActivity detail = open(OTHER, null);
        assertEquals(OTHER, text(detail.binding.tvTitle));
        waitFor("records", () -> rows(detail) == 1);

        menu(detail, R.id.tv_show_messsage);
        // The message menu item starts SendMessageActivity with the shown number as its "phone"
        // extra.
        assertEquals(OTHER, nextStarted(SendMessageActivity.class).getStringExtra("phone"));
    }

    @Test
    public void playbackFollowsTheTappedRowAndItsMuteFlag() {
        login(ME);
        backend.grantSms(ME, 3, Long.MAX_VALUE);
        // Sent older first, so newest-first order puts a.mp3 (CLIP) in row 0 and b.mp3 (CLIP2) in
        // row 1.
        send(ME, OTHER, "3", "语音", "{\"url\":\"voice/7/b.mp3\",\"time\":5}");
        send(ME, OTHER, "3", "语音", "{\"url\":\"voice/7/a.mp3\",\"time\":3}");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP2), new ShadowMediaPlayer.MediaInfo(5000, 0));
        RecordDetailActivity detail = open(OTHER, null);
        waitFor("records", () -> rows(detail) == 2);
        // The player is taken once, and the same object serves every row switch below.
        ShadowMediaPlayer player = shadowOf(detail.mMediaPlayer);

        // Muting a row that is not playing keeps the flag for when it plays.
        click(row(detail, 1).findViewById(R.id.iv_mute));
        // Row 0 was never muted, so it plays at full volume even though row 1 was muted.
        click(row(detail, 0).findViewById(R.id.iv_play));
        assertEquals(DataSource.toDataSource(CLIP), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(1f, player.getLeftVolume(), 0f);

        // Another row stops the first clip and plays its own, muted.
        click(row(detail, 1).findViewById(R.id.iv_play));
        // The player now holds CLIP2 at volume 0, the flag row 1 kept from before it played.
        assertEquals(DataSource.toDataSource(CLIP2), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(0f, player.getLeftVolume(), 0f);

        // The same row again stops it.
        click(row(detail, 1).findViewById(R.id.iv_play));
        // Tapping the playing row again stops the player instead of restarting it.
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());

        // A clip that cannot be fetched is reported, and the screen stays.
        send(ME, OTHER, "3", "语音", "{\"url\":\"voice/7/gone.mp3\",\"time\":2}");
        // The registered IOException makes preparing this URL fail, as a missing object would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(backend.baseUrl() + "/voice/voice/7/gone.mp3"), new IOException("404"));
        // The new record only shows after a reload, and it becomes row 0.
        pullToRefresh(detail.binding.refreshLayout);
        waitFor("new record", () -> rows(detail) == 3);
        click(row(detail, 0).findViewById(R.id.iv_play));
        waitForToast("网络异常");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void refreshDropsTheShownRowsAtOnceAndReloads() {
        login(ME);
        backend.grantSms(ME, 2, Long.MAX_VALUE);
        send(ME, OTHER, "1", "一", null);
        RecordDetailActivity detail = open(OTHER, null);
        waitFor("records", () -> rows(detail) == 1);
        // layOut lays the list out at 1920 px tall, so the child count shows the rows actually
        // drawn.
        assertEquals(1, layOut(detail.binding.recyclerView, 1920).getChildCount());

        send(ME, OTHER, "1", "二", null);
        pullToRefresh(detail.binding.refreshLayout);
        // Right after the pull and before the reload answers, nothing is laid out: the old rows
        // are dropped at once, not kept until new data arrives.
        assertEquals(0, layOut(detail.binding.recyclerView, 1920).getChildCount());
        waitFor("reloaded", () -> rows(detail) == 2);
        assertEquals("二", text(row(detail, 0).findViewById(R.id.tv_content)));
    }

    @Test
    public void aPlayingClipLeavesTheRowsItsHolderIsReusedForAlone() {
        login(ME);
        backend.grantSms(ME, 12, Long.MAX_VALUE);
        for (int i = 0; i < 12; i++) {
            // Twelve voice rows share one clip, so every row's holder can play it.
            send(ME, OTHER, "3", "语音" + i, "{\"url\":\"voice/7/a.mp3\",\"time\":3}");
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecordDetailActivity detail = open(OTHER, null);
        waitFor("records", () -> rows(detail) == 12);
        // A list only 300 px tall shows a few rows, so scrolling reuses holders.
        RecyclerView list = layOut(detail.binding.recyclerView, 300);
        RecyclerView.ViewHolder playing = list.findViewHolderForAdapterPosition(0);
        click(playing.itemView.findViewById(R.id.iv_play));

        // Scrolled down, the playing row's holder is bound to another voice row.
        for (int i = 0; i < 12 && playing.getAdapterPosition() <= 0; i++) {
            // The loop scrolls 100 px at a time, at most 12 steps, until the holder that played
            // row 0 is bound to a later position.
            list.scrollBy(0, 100);
        }
        assertTrue(playing.getAdapterPosition() > 0);
        idleFor(1500);
        // After 1.5 s of playback the rebound holder still reads 00:00, so progress goes only to
        // the playing row and not to a holder reused for another row.
        assertEquals("00:00", text(playing.itemView.findViewById(R.id.tv_curr)));
    }

    @Test
    public void selectionCountFollowsEachToggle() {
        login(ME);
        backend.grantSms(ME, 2, Long.MAX_VALUE);
        send(ME, OTHER, "1", "一", null);
        send(ME, OTHER, "1", "二", null);
        RecordDetailActivity detail = open(OTHER, null);
        waitFor("records", () -> rows(detail) == 2);
        menu(detail, R.id.tv_show_select);

        click(row(detail, 0).findViewById(R.id.iv_select));
        click(row(detail, 1).findViewById(R.id.iv_select));
        assertEquals("删除所选 (2)", text(detail.binding.tvDeleteAll));
        // The select-all icon shows the selected mipmap only while every row is selected; removing
        // one restores the unselected one.
        assertEquals(R.mipmap.icon13_xz, shadowOf(detail.binding.ivAll.getDrawable()).getCreatedFromResId());
        click(row(detail, 1).findViewById(R.id.iv_select));
        assertEquals("删除所选 (1)", text(detail.binding.tvDeleteAll));
        assertEquals(R.mipmap.icon13_wxz, shadowOf(detail.binding.ivAll.getDrawable()).getCreatedFromResId());

        // Finishing leaves select mode; entering it again starts from none selected.
        click(detail.binding.tvFinish);
        // Finishing hides the bottom bar and clears the selection, so the count restarts at 0.
        assertEquals(View.GONE, detail.binding.rlBottom.getVisibility());
        menu(detail, R.id.tv_show_select);
        assertEquals("删除所选 (0)", text(detail.binding.tvDeleteAll));
        click(row(detail, 0).findViewById(R.id.iv_select));
        assertEquals("删除所选 (1)", text(detail.binding.tvDeleteAll));

        // Cancelling the confirmation keeps every record.
        click(detail.binding.tvDeleteAll);
        // Cancelling the latest dialog leaves both records stored and the screen open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals(2, backend.records(ME).size());
        assertFalse(detail.isFinishing());
    }

    /**
     * A null nick is passed as a null extra, which the title test relies on.
     */
    private static RecordDetailActivity open(String phone, String nick) {
        Intent intent = new Intent(app(), RecordDetailActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("nick", nick);
        return open(RecordDetailActivity.class, intent);
    }

    private static void loadMore(RecordDetailActivity detail, int rows) {
        // The true result means a load started; the tests assert false once the layout has no more
        // data to load.
        assertTrue(detail.binding.refreshLayout.autoLoadMore());
        waitFor(rows + " rows", () -> rows(detail) == rows);
        idleFor(1000); // the footer's closing animation
    }

    private static int rows(RecordDetailActivity detail) {
        // This counts the adapter's items, not the laid-out views, so rows outside the screen
        // count too.
        return detail.binding.recyclerView.getAdapter().getItemCount();
    }

    private static View row(RecordDetailActivity detail, int position) {
        return row(detail.binding.recyclerView, position);
    }

    private static void menu(RecordDetailActivity detail, int item) {
        click(detail.binding.ivMore);
        // The popup must be showing before the item is tapped, and tapping the item dismisses it.
        assertTrue(detail.morePop.isShowing());
        click(detail.morePop.getContentView().findViewById(item));
        assertFalse(detail.morePop.isShowing());
    }

    private static void confirmDelete(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The title is checked first, so the dialog confirmed is the delete question and not some
        // other latest dialog.
        assertEquals(title, text((TextView) dialog.findViewById(R.id.tv_title)));
        click(dialog.findViewById(R.id.tv_sure));
    }
}
