/*
 * JUnit tests of the pages a logged-in user opens from the my tab: the profile list, the gift,
 * medal, album and video lists, the task center with its tabbed pager, the medal pavilion and the
 * medal dialog. Each test logs in by phone number and opens a page through fromMyTab, passing the
 * button id and the expected activity class. It then compares the names that page's list shows
 * with fixed values. A page that another page launches is started from the intent that page sent,
 * taken with next.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.gift.ActivityUserGift;
import com.quareto.sociax.t4.android.task.ActivityDialogMedal;
import com.quareto.sociax.t4.android.task.ActivityMedalPavilion;
import com.quareto.sociax.t4.android.task.ActivityTaskCenter;
import com.quareto.sociax.t4.android.user.ActivityUserHonner;
import com.quareto.sociax.t4.android.user.ActivityUserPhoVedlist;
import com.quareto.sociax.t4.model.ModelItem;
import com.quareto.sociax.t4.model.ModelUser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserPagesTest extends AppTestBase {

    /** The names the list shows; rows that are not items (headers, footers) are skipped. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // When a ListView has headers or footers, getAdapter returns a wrapping adapter whose
        // count and getItem cover those rows too, usually with null data, which neither instanceof
        // branch accepts.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ModelItem) {
                names.add(((ModelItem) item).getName());
            } else if (item instanceof String) {
                names.add((String) item);
            }
        }
        return names;
    }

    private static ListView pageList(FragmentActivity activity, ViewPager pager, int page) {
        // Takes the fragment at the page index from the pager's adapter and searches its view for
        // the list; Fragment.getView is null until that fragment's view exists, so the page must
        // have been shown first.
        Fragment fragment = ((com.quareto.sociax.t4.adapter.AdapterViewPager) pager.getAdapter()).getItem(page);
        return (ListView) findList(fragment.getView());
    }

    private static int checkedTabs(RadioGroup tabs) {
        int checked = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every child is cast to RadioButton, so any other kind of child throws; the tests
            // expect exactly 1, which proves a switch also unchecked the old tab.
            checked += ((android.widget.RadioButton) tabs.getChildAt(i)).isChecked() ? 1 : 0;
        }
        return checked;
    }

    @Test
    public void myTabShowsProfileAndEachUserPageListsTheUsersItems() {
        loginAs("13800000002");
        Fragment info = myTab().getChildFragmentManager().findFragmentById(R.id.fl_user_info);
        ListAdapter profile = ((ListView) findList(info.getView())).getAdapter();
        assertEquals("李护士", ((ModelUser) profile.getItem(1)).getUserName());

        assertEquals(java.util.Arrays.asList("鲜花", "锦旗", "感谢信"),
                names((ListView) fromMyTab(R.id.tv_gift, ActivityUserGift.class).findViewById(R.id.listView)));
        assertEquals(java.util.Arrays.asList("爱心勋章", "守护勋章"),
                names((ListView) fromMyTab(R.id.tv_medal, ActivityUserHonner.class).findViewById(R.id.listView)));
        ActivityUserPhoVedlist photos = fromMyTab(R.id.tv_album, ActivityUserPhoVedlist.class);
        assertEquals(java.util.Arrays.asList("义诊现场", "团队合影", "病房一角"), names((ListView) findList(photos.findViewById(R.id.ll_content))));
        // Album and video open the same activity class; the expected lists show that the tapped
        // button decides whether photos or videos are listed.
        ActivityUserPhoVedlist videos = fromMyTab(R.id.tv_video, ActivityUserPhoVedlist.class);
        assertEquals(java.util.Arrays.asList("急救教学", "健康讲座"), names((ListView) findList(videos.findViewById(R.id.ll_content))));
    }

    @Test
    public void taskCenterTabsSwitchAndMedalDialogShowsTheImage() {
        loginAs("13800000002");
        ActivityTaskCenter center = fromMyTab(R.id.tv_task_center, ActivityTaskCenter.class);
        ViewPager pager = (ViewPager) center.findViewById(R.id.vp_task);
        assertEquals(java.util.Arrays.asList("完善个人资料", "完成首次认证", "发布第一个任务"),
                names((ListView) center.findViewById(R.id.lv_main_task)));
        // Tapping the second radio button must both move the pager to page 1 and leave that tab
        // the only checked one.
        tap(((RadioGroup) center.findViewById(R.id.rg_task_title)).getChildAt(1));
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, checkedTabs((RadioGroup) center.findViewById(R.id.rg_task_title)));
        assertEquals(java.util.Arrays.asList("每日签到", "浏览资讯"), names(pageList(center, pager, 1)));

        // The third child of the title bar, an id from the com.quareto.tschat resources, opens the
        // medal pavilion; next returns the intent that tap sent.
        tap(((android.view.ViewGroup) center.findViewById(com.quareto.tschat.R.id.rl_title)).getChildAt(2));
        ActivityMedalPavilion pavilion = start(ActivityMedalPavilion.class, next(center));
        ViewPager medals = (ViewPager) pavilion.findViewById(R.id.vp_medal);
        tap(((RadioGroup) pavilion.findViewById(R.id.rg_medal_title)).getChildAt(1));
        settle();
        assertEquals(1, checkedTabs((RadioGroup) pavilion.findViewById(R.id.rg_medal_title)));
        ListView all = pageList(pavilion, medals, 1);
        assertEquals(4, names(all).size());
        // Clicking list position 0 with no view must launch an intent whose show extra holds an
        // image path.
        all.performItemClick(null, 0, 0);
        Intent show = next(pavilion);
        assertTrue(show.getStringExtra("show").contains("/images/"));
        ActivityDialogMedal dialog = start(ActivityDialogMedal.class, show);
        // Settles up to 20 times while iv_show still holds a GradientDrawable, the state before
        // the image has loaded; the bound stops a load that never finishes from looping forever,
        // and the next assertion then fails.
        for (int i = 0; i < 20 && ((ImageView) dialog.findViewById(R.id.iv_show)).getDrawable() instanceof android.graphics.drawable.GradientDrawable; i++) {
            settle();
        }
        assertTrue(((ImageView) dialog.findViewById(R.id.iv_show)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tap(dialog.findViewById(R.id.x));
        assertTrue(dialog.isFinishing());
    }
}
