/*
 * Exercises FriendFragment on the main screen's friends tab against the backend fixture: the
 * sorted list, the add-friend dialog with its two search fields, and deleting a row. Friends are
 * stored on the backend before the tab opens, and friendsTab then waits for an exact row count.
 * The row helper scrolls a position into view before reading it. The shown helper flattens a row
 * into "header|name|phone", so ordering and letter headers compare as plain strings. The helpers
 * are static so other tests can reuse the tab.
 */
package com.selraren.woyo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selraren.woyo.AppFixture;
import com.selraren.woyo.R;
import com.selraren.woyo.activity.FriendDetailActivity;
import com.selraren.woyo.activity.MainActivity;
import com.selraren.woyo.bean.BusEvent;
import com.selraren.woyo.bean.FriendBean;
import com.selraren.woyo.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Friend list, add friend, delete friend from the list. */
public class FriendFragmentTest extends AppFixture {
    /**
     * The signed-in user whose list every test reads; storeFriend and backend.friends are keyed by
     * this phone.
     */
    public static final String ME = "13800000001";

    /** Signs ME in, opens the main screen on the friends tab and waits for the list of that size. */
    public static FriendFragment friendsTab(int size) {
        login(ME);
        MainActivity main = open(MainActivity.class);
        click(main.binding.rlTab1);
        FriendFragment friends = page(main, FriendFragment.class);
        waitForList(friends, size);
        return friends;
    }

    public static void waitForList(FriendFragment friends, int size) {
        // An empty list counts as loaded only once the empty view is visible, because an adapter
        // count of 0 also holds before the first answer arrives. The count must match exactly or
        // the wait never ends.
        waitFor("friend list of " + size, () -> friends.binding.recyclerView.getAdapter().getItemCount() == size
                && (size > 0 || friends.binding.llEmpty.getVisibility() == View.VISIBLE));
    }

    /** The row at that position, scrolled into view. */
    static View row(FriendFragment friends, int position) {
        RecyclerView list = friends.binding.recyclerView;
        // Rows outside the laid-out window have no view holder. The list is therefore scrolled and
        // the looper idled briefly before the lookup; otherwise findViewHolderForAdapterPosition
        // returns null.
        list.scrollToPosition(position);
        idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** "header|name|phone" of the row; header and phone empty where hidden. */
    static String shown(FriendFragment friends, int position) {
        View row = row(friends, position);
        TextView phone = row.findViewById(R.id.tv_item_phone);
        // Hidden header and phone become empty strings. For example, "|Bella|13900000006" means
        // Bella sits under the B header shown on the row above.
        return (row.findViewById(R.id.rl_sort_key).getVisibility() == View.VISIBLE ? text(row.findViewById(R.id.sort_key)) : "")
                + "|" + text(row.findViewById(R.id.tv_item_name))
                + "|" + (phone.getVisibility() == View.VISIBLE ? text(phone) : "");
    }

    @Test
    public void friendsAreSortedByPinyinWithOneHeaderPerLetter() {
        storeFriend(ME, "13900000001", "张伟");
        storeFriend(ME, "13900000002", "bob");
        storeFriend(ME, "13900000003", "");
        storeFriend(ME, "13900000004", "阿强");
        storeFriend(ME, "13900000005", "8号");
        storeFriend(ME, "13900000006", "Bella");
        storeFriend(ME, "13900000007", "王五");
        FriendFragment friends = friendsTab(7);

        // Order traced: Chinese names sort by pinyin initial (阿强 under A, 王五 under W, 张伟 under Z),
        // and Latin names by letter with "bob" before "Bella". The friend with an empty remark
        // goes under "#", with the phone shown as the name and the phone column hidden. "8号" comes
        // last, sharing that "#" header.
        assertEquals("A|阿强|13900000004", shown(friends, 0));
        assertEquals("B|bob|13900000002", shown(friends, 1));
        assertEquals("|Bella|13900000006", shown(friends, 2));
        assertEquals("W|王五|13900000007", shown(friends, 3));
        assertEquals("Z|张伟|13900000001", shown(friends, 4));
        assertEquals("#|13900000003|", shown(friends, 5));
        assertEquals("|8号|13900000005", shown(friends, 6));
        assertEquals(View.GONE, friends.binding.llEmpty.getVisibility());

        // Position 3 is 王五, whose FriendBean reaches FriendDetailActivity under "friendBean".
        click(row(friends, 3).findViewById(R.id.ll_root));
        FriendBean bean = (FriendBean) nextStarted(FriendDetailActivity.class).getSerializableExtra("friendBean");
        assertEquals("13900000007", bean.getFriendPhone());

        // A row tapped while the list reloads still opens its friend.
        View shownRow = row(friends, 4);
        // The update_friend event makes the list reload. The click goes to the row view captured
        // before the event, and it must still resolve to 张伟, not to whatever sits at that position
        // afterwards.
        EventBus.getDefault().post(new BusEvent(Constants.eventCode.update_friend, null));
        shownRow.findViewById(R.id.ll_root).performClick();
        bean = (FriendBean) nextStarted(FriendDetailActivity.class).getSerializableExtra("friendBean");
        assertEquals("13900000001", bean.getFriendPhone());
    }

    @Test
    public void emptyListOffersAddAndAddingByPhoneReloadsTheList() {
        // The user to be found must exist on the backend, so they sign in before ME does.
        backend.signIn("13900000002");
        FriendFragment friends = friendsTab(0);
        // With no friends, both the list and the top add icon are hidden, and only the empty
        // view's add button is offered.
        assertEquals(View.GONE, friends.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, friends.binding.ivAdd.getVisibility());

        click(friends.binding.tvEmptyAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.et_phone), "13900000002");
        click(dialog.findViewById(R.id.tv_add_search));
        waitFor("search result", () -> dialog.findViewById(R.id.ll_search_result).getVisibility() == View.VISIBLE);
        assertEquals("用户0002", text(dialog.findViewById(R.id.tv_search_name)));
        assertEquals("13900000002", text(dialog.findViewById(R.id.tv_search_phone)));
        // After a hit, the first search button hides and the second field takes the searched
        // number as its hint.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_add_search).getVisibility());
        assertEquals("13900000002", ((EditText) dialog.findViewById(R.id.et_phone2)).getHint().toString());

        click(dialog.findViewById(R.id.iv_search_add));
        // A successful add closes the dialog and reloads the list from the server.
        waitForToast("添加成功");
        assertFalse(dialog.isShowing());
        waitForList(friends, 1);
        // A member added without a remark is listed under their nickname.
        assertEquals("Y|用户0002|13900000002", shown(friends, 0));
        assertEquals(View.VISIBLE, friends.binding.ivAdd.getVisibility());
        JSONObject stored = backend.friends(ME).getJSONObject(0);
        // The backend stores the new friend by the user's userIdShow value, not by the phone.
        assertEquals(backend.user("13900000002").getIntValue("userIdShow"), stored.getIntValue("friendUser"));
    }

    @Test
    public void searchShowsTheCardPerUserAndTheServerRefusesWrongAdds() {
        // Both users sign in so both can be found. 13900000002 is already ME's friend under the
        // remark 小明, which gives the tab its single row.
        backend.signIn("13900000002");
        storeFriend(ME, "13900000002", "小明");
        backend.signIn("13900000003");
        // Call time lasting a day from now is what makes this user's card show "ID: " instead of
        // the phone.
        backend.grantCallTime("13900000003", System.currentTimeMillis() + 86_400_000L);
        String shownId = backend.user("13900000003").getString("userIdShow");
        FriendFragment friends = friendsTab(1);
        click(friends.binding.ivAdd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.tv_search_name);
        TextView phone = dialog.findViewById(R.id.tv_search_phone);

        // By shown ID; a user with call time shows the ID instead of the phone.
        type(dialog.findViewById(R.id.et_phone), shownId);
        click(dialog.findViewById(R.id.tv_add_search));
        waitFor("card", () -> ("ID: " + shownId).equals(text(phone)));
        assertEquals("用户0003", text(name));

        // Nobody found: the card goes with the result.
        type(dialog.findViewById(R.id.et_phone2), "13911112222");
        click(dialog.findViewById(R.id.tv_add_search2));
        waitForToast("没有该用户");
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_search_result).getVisibility());

        // The second search field; adding an existing friend or oneself is refused.
        type(dialog.findViewById(R.id.et_phone2), "13900000002");
        click(dialog.findViewById(R.id.tv_add_search2));
        waitFor("card", () -> "13900000002".equals(text(phone)));
        click(dialog.findViewById(R.id.iv_search_add));
        waitForToast("已经是好友了");
        type(dialog.findViewById(R.id.et_phone2), ME);
        click(dialog.findViewById(R.id.tv_add_search2));
        waitFor("card", () -> ME.equals(text(phone)));
        click(dialog.findViewById(R.id.iv_search_add));
        waitForToast("不能添加自己为好友");
        // Both refusals leave the dialog open and the stored list at its one friend.
        assertTrue(dialog.isShowing());
        assertEquals(1, backend.friends(ME).size());
    }

    @Test
    public void deleteFromTheListRemovesTheTappedFriendAndReloads() {
        storeFriend(ME, "13900000001", "张伟");
        storeFriend(ME, "13900000004", "阿强");
        FriendFragment friends = friendsTab(2);

        // Sorted, the rows are 阿强 then 张伟, so position 1 is 张伟.
        click(row(friends, 1).findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该好友吗", text(confirm.findViewById(R.id.tv_title)));
        // Cancelling the confirmation sends nothing, so both friends remain on the backend.
        click(confirm.findViewById(R.id.tv_cancel));
        assertFalse(confirm.isShowing());
        assertEquals(2, backend.friends(ME).size());

        click(row(friends, 1).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForToast("删除成功");
        waitForList(friends, 1);
        assertEquals("A|阿强|13900000004", shown(friends, 0));
        JSONArray left = backend.friends(ME);
        assertEquals(1, left.size());
        assertEquals("13900000004", left.getJSONObject(0).getString("friendPhone"));

        // Deleting the last friend brings back the empty state and hides the add icon again.
        click(row(friends, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitForList(friends, 0);
        assertEquals(View.GONE, friends.binding.ivAdd.getVisibility());
        assertTrue(backend.friends(ME).isEmpty());
    }
}
