/*
 * Robolectric tests of the main home screen. They check that the home page lists posts loaded from
 * the server, and that each bottom tab puts the expected fragment into the shared container. They
 * also check that a tab tapped just before the activity stops and saves state still takes effect.
 * Finally, they check the two home tiles: one relaunches the home activity with a "bus" extra that
 * opens the task tab, and the other starts the doctor directory. shown reads the container after
 * settling, so assertions see the fragment the last transaction left there.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityDirectories;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.FragmentHomePage;
import com.quareto.sociax.t4.android.biangen.FragmentTask;
import com.quareto.sociax.t4.android.fragment.FragmentInfomation;
import com.quareto.sociax.t4.android.fragment.FragmentMessage;
import com.quareto.sociax.t4.android.fragment.FragmentMy;

import org.junit.Test;

public class HomeTest extends AppTestBase {

    private static Fragment shown(ActivityHomePageMain home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    @Test
    public void homeShowsServerPostsAndEachTabOpensItsFragment() {
        loginAs("13800000001");
        ActivityHomePageMain home = start(ActivityHomePageMain.class, null);
        assertTrue(shown(home) instanceof FragmentHomePage);
        ListView goodPeople = (ListView) shown(home).getView().findViewById(R.id.list_good_people);
        // The server supplies four posts; the first row's title is checked by inflating row 0
        // directly through the adapter.
        assertEquals(4, goodPeople.getAdapter().getCount());
        assertEquals("退休医生坚持免费坐诊", ((TextView) goodPeople.getAdapter().getView(0, null, goodPeople)
                .findViewById(R.id.tv_title)).getText().toString());

        // The two arrays are parallel: each click must show the fragment at the same index. The
        // list ends on home, so the loop also proves home can be reopened.
        int[] tabs = {R.id.fl_bottom_find, R.id.tv_bottom_new, R.id.fl_bottom_message, R.id.fl_bottom_my, R.id.fl_bottom_home};
        Class<?>[] fragments = {FragmentInfomation.class, FragmentTask.class, FragmentMessage.class, FragmentMy.class, FragmentHomePage.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(fragments[i], shown(home).getClass());
        }
        home.findViewById(R.id.fl_bottom_my).performClick();
        settle();
        // The "my" tab shows the signed-in account's name.
        assertEquals("张医生", ((TextView) shown(home).getView().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aTabTappedJustBeforeTheAppIsLeftStillOpens() {
        loginAs("13800000001");
        // A controller is built by hand, instead of using start, so the test can drive the
        // lifecycle step by step.
        org.robolectric.android.controller.ActivityController<ActivityHomePageMain> controller =
                org.robolectric.Robolectric.buildActivity(ActivityHomePageMain.class).setup();
        settle();
        ActivityHomePageMain home = controller.get();
        home.findViewById(R.id.fl_bottom_my).performClick();
        // Pause, stop and state saving happen before the looper runs, so any queued fragment
        // switch runs after onSaveInstanceState; the assertion requires it to take effect anyway.
        controller.pause().stop().saveInstanceState(new android.os.Bundle());
        settle();
        assertTrue(shown(home) instanceof FragmentMy);
        // The hand-built activity is destroyed here because nothing else owns it.
        controller.destroy();
    }

    @Test
    public void tilesOpenTheTaskTabAndTheDoctorDirectory() {
        loginAs("13800000001");
        ActivityHomePageMain home = start(ActivityHomePageMain.class, null);
        shown(home).getView().findViewById(R.id.img_zhitongche).performClick();
        // The tile does not swap fragments in place; it launches a new home activity whose intent
        // carries type "bus".
        Intent bus = next(home);
        assertEquals("bus", bus.getStringExtra("type"));
        ActivityHomePageMain busHome = start(ActivityHomePageMain.class, bus);
        assertTrue(shown(busHome) instanceof FragmentTask);

        shown(home).getView().findViewById(R.id.ling_finddoctor).performClick();
        // Only the started component is checked; the directory screen itself is never created.
        assertEquals(ActivityDirectories.class.getName(), next(home).getComponent().getClassName());
    }
}
