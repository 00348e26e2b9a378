package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChatTest extends AppTestBase {

    private static FragmentMessage messageTab(ActivityHomePageMain home) {
        tap(home.findViewById(R.id.fl_bottom_message));
        settle();
        return (FragmentMessage) home.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    private static List<String> rows(android.support.v4.app.ListFragment page) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = page.getListAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }

    private static FragmentRoomList page(FragmentMessage tab, int index) {
        return (FragmentRoomList) tab.fragments.get(index);
    }

    @Test
    public void commentOnATaskOpensARoomForBothAndFoundPeopleGetOneToo() {
        loginAs("13800000002");
        tap(TaskReleaseTest.fillForm("陪诊一次", null).findViewById(R.id.tv_commit));
        settle();

        loginAs("13800000003");
        ActivityHomePageMain home = start(ActivityHomePageMain.class, new android.content.Intent().putExtra("type", "bus"));
        assertTrue(home.getSharedPreferences("quareto", android.content.Context.MODE_PRIVATE).getString("socket_address", "").endsWith("/api/chat"));
        ListView tasks = ((PullToRefreshListView) home.getSupportFragmentManager().findFragmentById(R.id.ll_container)
                .getView().findViewById(R.id.event_list_lv)).getRefreshableView();
        tasks.performItemClick(null, 1, 1);
        ActivityReleaseDetail detail = start(ActivityReleaseDetail.class, next(home));
        tap(detail.findViewById(R.id.tv_comment));
        settle();

        close(home);
        ActivityHomePageMain again = start(ActivityHomePageMain.class, null);
        FragmentMessage tab = messageTab(again);
        assertEquals(java.util.Arrays.asList("与 李护士 的聊天"), rows(page(tab, 0)));
        close(again);

        loginAs("13800000002");
        ActivityHomePageMain mine = start(ActivityHomePageMain.class, null);
        tab = messageTab(mine);
        assertEquals(java.util.Arrays.asList("与 赵医生 的聊天"), rows(page(tab, 0)));
        tap(tab.getView().findViewById(R.id.btn_chat));
        AddPeopleActivity find = start(AddPeopleActivity.class, next(mine));
        ((EditText) find.findViewById(R.id.ed_search)).setText("张");
        settle();
        ((ListView) find.findViewById(R.id.lv_people)).performItemClick(null, 0, 0);
        settle();
        assertTrue(find.isFinishing());
        close(mine);

        tab = messageTab(start(ActivityHomePageMain.class, null));
        assertEquals(java.util.Arrays.asList("与 赵医生 的聊天", "与 张医生 的聊天"), rows(page(tab, 0)));
        tap(tab.getView().findViewById(R.id.rb_friends));
        settle();
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.vp_message);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(tab, 1) instanceof FragmentMyFriends);
        assertEquals(java.util.Arrays.asList("赵医生", "张医生"), rows(page(tab, 1)));
        pager.setCurrentItem(0);
        settle();
        assertTrue(((RadioButton) tab.getView().findViewById(R.id.rb_message)).isChecked());
        assertTrue(!((RadioButton) tab.getView().findViewById(R.id.rb_friends)).isChecked());
    }
}
