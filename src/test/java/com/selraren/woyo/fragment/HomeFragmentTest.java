/*
 * Checks HomeFragment's recent-contacts list and advert banner on MainActivity against the backend
 * fixture. Calls and messages are made through the backend before the screen opens. The tests then
 * wait for the adapter to reach the expected count and read rows laid out at each position. Paging
 * is driven through the refresh layout's autoLoadMore and autoRefresh. When an invalid advert
 * changes nothing on screen, its answer is detected through the fragment's log.
 */
package com.selraren.woyo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.MainActivity;
import com.selraren.woyo.activity.RecordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Recent contacts and the advert banner. */
public class HomeFragmentTest extends AppFixture {
    private static final String ME = "13800002222";
    /**
     * One day in milliseconds, used as the length of granted call time and SMS allowances.
     */
    public static final long DAY = 24 * 3600 * 1000L;

    @Test
    public void recentContactsShowTheLatestRecordPerNumberNewestFirst() {
        login(ME);
        backend.grantCallTime(ME, System.currentTimeMillis() + DAY);
        backend.grantSms(ME, 10, System.currentTimeMillis() + DAY);
        call(ME, "13900000001");
        storeFriend(ME, "13900000002", "老王");
        send(ME, "13900000002", "1", "晚上见", null);
        send(ME, "13900000001", "3", "语音", "{\"url\":\"voice/1/a.mp3\",\"time\":3}");
        // An incoming call is a record too.
        backend.signIn("13900000003");
        backend.grantCallTime("13900000003", System.currentTimeMillis() + DAY);
        // An incoming call from 13900000003 to ME, which still counts as one of ME's records.
        call("13900000003", ME);

        HomeFragment home = page(open(MainActivity.class), HomeFragment.class);
        waitFor("records", () -> rows(home) == 3);
        assertEquals(View.GONE, home.binding.llEmpty.getVisibility());
        // Rows traced newest first. The incoming call shows "未接通" with the call icon. 13900000001
        // had a call and then a voice message, so only the voice row remains, with the voice icon
        // visible. 13900000002 is listed under the friend remark 老王.
        assertRow(home, 0, "13900000003", "未接通", R.mipmap.icon14_dh, View.GONE);
        assertRow(home, 1, "13900000001", "语音", R.mipmap.icon14_xx, View.VISIBLE);
        assertRow(home, 2, "老王", "晚上见", R.mipmap.icon14_xx, View.GONE);

        click(row(home, 2));
        // The record detail intent carries the number and the remark shown on the row.
        Intent intent = nextStarted(RecordDetailActivity.class);
        assertEquals("13900000002", intent.getStringExtra("phone"));
        assertEquals("老王", intent.getStringExtra("nick"));
    }

    @Test
    public void noRecordsShowsTheEmptyState() {
        login(ME);
        HomeFragment home = page(open(MainActivity.class), HomeFragment.class);
        waitFor("empty state", () -> home.binding.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.binding.refreshLayout.getVisibility());
        assertEquals(0, rows(home));
    }

    @Test
    public void loadMoreAddsTheNextPageAndRefreshStartsAfresh() {
        login(ME);
        backend.grantCallTime(ME, System.currentTimeMillis() + DAY);
        // There are 21 calls, so the first page of 20 leaves the oldest, 13900000010, for the
        // second page.
        for (int i = 10; i <= 30; i++) {
            call(ME, "139000000" + i);
        }
        HomeFragment home = page(open(MainActivity.class), HomeFragment.class);
        waitFor("first page", () -> rows(home) == 20);
        assertEquals("13900000030", name(home, 0));

        assertTrue(home.binding.refreshLayout.autoLoadMore());
        waitFor("second page", () -> rows(home) == 21);
        assertEquals("13900000010", name(home, 20));

        // A new call is made, then the looper idles for a second. Refreshing reloads only one
        // page, 13900000099 then 13900000030 down to 13900000012, which drops the second page
        // loaded earlier.
        call(ME, "13900000099");
        idleFor(1000);
        assertTrue(home.binding.refreshLayout.autoRefresh());
        waitFor("refreshed first page", () -> rows(home) == 20 && "13900000099".equals(name(home, 0)));
        assertEquals("13900000012", name(home, 19));

        // The shown rows go at once, so none is left to tap before the answer comes.
        pullToRefresh(home.binding.refreshLayout);
        // Laid out straight after the pull, the list has no children while the answer is pending.
        assertEquals(0, layOut(home.binding.recyclerView, 1920).getChildCount());
        waitFor("first page again", () -> rows(home) == 20);
    }

    @Test
    public void validAdvertShowsItsCopyAndOpensItsUrl() {
        login(ME);
        // The last argument marks the advert valid. The banner then shows its copy and opens its
        // URL with ACTION_VIEW.
        backend.setAdvert("首充半价", backend.baseUrl() + "/pages/help.html", true);
        HomeFragment home = page(open(MainActivity.class), HomeFragment.class);
        waitFor("advert", () -> home.binding.llAdvert.getVisibility() == View.VISIBLE);
        assertEquals("首充半价", text(home.binding.tvAdvert));

        click(home.binding.llAdvert);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(backend.baseUrl() + "/pages/help.html", intent.getDataString());
    }

    @Test
    public void invalidAdvertHidesTheBanner() {
        login(ME);
        backend.setAdvert("已下线", backend.baseUrl() + "/pages/help.html", false);
        HomeFragment home = page(open(MainActivity.class), HomeFragment.class);
        // An invalid advert changes nothing visible, so the test waits for a HomeFragment log line
        // containing the advert copy before checking the banner.
        waitFor("advert answer", () -> ShadowLog.getLogsForTag("HomeFragment").stream()
                .anyMatch(l -> l.msg.contains("已下线")));
        assertEquals(View.GONE, home.binding.llAdvert.getVisibility());
        click(home.binding.llAdvert);
        // Clicking the hidden banner starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    public static int rows(HomeFragment home) {
        return home.binding.recyclerView.getAdapter().getItemCount();
    }

    /** The row shown for an adapter position, laid out afresh. */
    public static View row(HomeFragment home, int position) {
        return row(home.binding.recyclerView, position);
    }

    private static String name(HomeFragment home, int position) {
        return text(row(home, position).findViewById(R.id.tv_item_name));
    }

    /**
     * icon is compared through the resource id the drawable was created from. voiceIcon is the
     * expected visibility of the second icon, which is VISIBLE only on voice-message rows.
     */
    private static void assertRow(HomeFragment home, int position, String name, String detail, int icon, int voiceIcon) {
        View row = row(home, position);
        assertEquals(name, text(row.findViewById(R.id.tv_item_name)));
        assertEquals(detail, text((TextView) row.findViewById(R.id.tv_item_duration)));
        assertEquals(icon, shadowOf(((android.widget.ImageView) row.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId());
        assertEquals(voiceIcon, row.findViewById(R.id.iv_type2).getVisibility());
    }
}
