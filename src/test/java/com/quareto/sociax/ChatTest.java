/*
 * Robolectric tests that drive chat through the app's real screens, switching the signed-in
 * account with loginAs between steps. In the first test, one account publishes a task, a second
 * opens a chat from that task's detail and sends two lines, and the first then finds the room on
 * the messages tab and reads them. The second test opens a chat from the people search, leaves the
 * messages tab and comes back, and checks that the room list, the friends page, the radio buttons
 * and the ViewPager stay consistent. The row helpers turn adapter items into strings with
 * String.valueOf, so every assertion compares against the items' toString output.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseDetail;
import com.quareto.sociax.t4.android.findpeople.AddPeopleActivity;
import com.quareto.sociax.t4.android.fragment.FragmentMessage;
import com.quareto.sociax.t4.android.fragment.FragmentMyFriends;
import com.quareto.sociax.t4.android.fragment.FragmentRoomList;
import com.quareto.tschat.chat.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTestBase {

    /**
     * Taps the bottom message tab and settles so the fragment switch has run, then reads whatever
     * fragment fills the container; the cast throws if the tab did not switch.
     */
    private static FragmentMessage messageTab(ActivityHomePageMain home) {
        tap(home.findViewById(R.id.fl_bottom_message));
        settle();
        return (FragmentMessage) home.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    private static List<String> rows(android.support.v4.app.ListFragment page) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = page.getListAdapter();
        // The adapter can still be null before the page has loaded. The loop re-checks it, so a
        // missing adapter gives an empty list instead of a NullPointerException.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    /**
     * Reads the tab's fragments list directly: index 0 is the room list and index 1 the friends
     * page. Because of the cast, the friends page must also be a FragmentRoomList, or this throws.
     */
    private static FragmentRoomList page(FragmentMessage tab, int index) {
        return (FragmentRoomList) tab.fragments.get(index);
    }

    /** The chat screen the app opened last, started. */
    private static ChatActivity openedChat() {
        settle();
        // getNextStartedActivity removes the intent from the shadow application's queue, so each
        // call consumes one launch.
        return start(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void say(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.ed_content)).setText(text);
        // The send tap only reads the field at click time, so the text must be set first; settling
        // lets each message go out before the next one is typed.
        tap(chat.findViewById(R.id.btn_send));
        settle();
    }

    private static List<String> messages(ChatActivity chat) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.lv_messages)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    @Test
    public void aChatOpenedFromATaskReachesThePublisherInHisRoom() {
        loginAs("13800000001");
        // The first account publishes a task through the shared form helper from TaskReleaseTest,
        // so the second account has something to open.
        tap(TaskReleaseTest.fillForm("陪诊一次", null).findViewById(R.id.tv_commit));
        settle();

        loginAs("13800000003");
        // The "bus" extra makes home open on the task list, as HomeTest shows, so the container
        // below holds the task fragment.
        ActivityHomePageMain home = start(ActivityHomePageMain.class, new android.content.Intent().putExtra("type", "bus"));
        // The chat socket address is stored in the "quareto" preferences when home starts, and it
        // must point at the chat endpoint.
        assertTrue(home.getSharedPreferences("quareto", android.content.Context.MODE_PRIVATE).getString("socket_address", "").endsWith("/api/chat"));
        ListView tasks = ((PullToRefreshListView) home.getSupportFragmentManager().findFragmentById(R.id.ll_container)
                .getView().findViewById(R.id.event_list_lv)).getRefreshableView();
        tasks.performItemClick(null, 1, 1);
        ActivityReleaseDetail detail = start(ActivityReleaseDetail.class, next(home));
        tap(detail.findViewById(R.id.tv_comment));
        ChatActivity chat = openedChat();
        assertEquals("张医生", chat.getTitleText());
        // Sending with an empty field must only show a toast; the two real messages follow.
        tap(chat.findViewById(R.id.btn_send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say(chat, "您好");
        say(chat, "明天上午可以吗");
        // Home is closed before the account switch, so the next home screen starts fresh under the
        // publisher's login.
        close(home);

        loginAs("13800000001");
        FragmentMessage tab = messageTab(start(ActivityHomePageMain.class, null));
        // The publisher sees exactly one room, named after the account that wrote to him.
        assertEquals(java.util.Arrays.asList("与 赵医生 的聊天"), rows(page(tab, 0)));
        page(tab, 0).getListView().performItemClick(null, 0, 0);
        // Each message row is prefixed with its sender's name, in the order sent.
        assertEquals(java.util.Arrays.asList("赵医生：您好", "赵医生：明天上午可以吗"), messages(openedChat()));
    }

    @Test
    public void theMessagesTabShowsRoomsAndFriendsOnEveryVisit() {
        loginAs("13800000002");
        ActivityHomePageMain home = start(ActivityHomePageMain.class, null);
        FragmentMessage tab = messageTab(home);
        // The chat button on the messages tab opens the people search as a separate activity.
        tap(tab.getView().findViewById(R.id.btn_chat));
        AddPeopleActivity find = start(AddPeopleActivity.class, next(home));
        ((EditText) find.findViewById(R.id.ed_search)).setText("张");
        settle();
        ((ListView) find.findViewById(R.id.lv_people)).performItemClick(null, 0, 0);
        // Picking a person must close the search screen as well as open the chat with that person.
        assertTrue(find.isFinishing());
        assertEquals("张医生", openedChat().getTitleText());

        tap(home.findViewById(R.id.fl_bottom_home));
        settle();
        // The tab is looked up again rather than reused, since switching tabs can leave a
        // different fragment instance in the container.
        tab = messageTab(home);
        assertTrue(page(tab, 0).getView().isShown());
        assertEquals(java.util.Arrays.asList("与 张医生 的聊天"), rows(page(tab, 0)));
        tap(tab.getView().findViewById(R.id.rb_friends));
        settle();
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.vp_message);
        // Tapping the friends radio button must move the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(tab, 1) instanceof FragmentMyFriends);
        assertTrue(page(tab, 1).getView().isShown());
        assertEquals(java.util.Arrays.asList("张医生"), rows(page(tab, 1)));
        // The reverse direction: moving the pager back to page 0 must re-check the message button
        // and uncheck friends.
        pager.setCurrentItem(0);
        settle();
        assertTrue(((RadioButton) tab.getView().findViewById(R.id.rb_message)).isChecked());
        assertTrue(!((RadioButton) tab.getView().findViewById(R.id.rb_friends)).isChecked());

        tap(home.findViewById(R.id.fl_bottom_home));
        settle();
        // This tile opens a new home screen on the task list; the messages tab there must still
        // load the same room.
        tap(home.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView().findViewById(R.id.img_zhitongche));
        tab = messageTab(start(ActivityHomePageMain.class, next(home)));
        assertTrue(page(tab, 0).getView().isShown());
        assertEquals(java.util.Arrays.asList("与 张医生 的聊天"), rows(page(tab, 0)));
    }
}
