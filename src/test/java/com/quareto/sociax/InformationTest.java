/*
 * Robolectric tests of the information (forum) pages opened from home tiles. They check paging and
 * refresh, opening a post's detail, and writing text and photo posts that must reach the server.
 * openFromTile taps a tile on the home fragment and starts the second home activity it launches,
 * whose container then holds the information fragment. The pull handlers are called directly with
 * null views, so the fragment's refresh logic runs without any gesture. The photo test plays the
 * camera's part by writing a fixture image to the output URI the app chose, then delivering the
 * result.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.fragment.FragmentInfomation;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.android.weibo.ActivityCreateBase;
import com.quareto.sociax.t4.model.ModelPost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InformationTest extends AppTestBase {

    /**
     * Relies on the tile starting an activity; if none was started, next has nothing to hand to
     * start.
     */
    private FragmentInfomation openFromTile(int tile) {
        ActivityHomePageMain home = start(ActivityHomePageMain.class, null);
        home.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView().findViewById(tile).performClick();
        ActivityHomePageMain info = start(ActivityHomePageMain.class, next(home));
        return (FragmentInfomation) info.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    private static String title(ListView list, int row) {
        // Rows are ModelPost items; a row holding anything else fails the cast.
        return ((ModelPost) list.getItemAtPosition(row)).getTitle();
    }

    @Test
    public void dynamicTileListsItsForumAndPullingPastTheLastPageSaysSo() {
        loginAs("13800000001");
        FragmentInfomation info = openFromTile(R.id.lin_dynamic);
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) info.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertEquals("杏林动态", ((TextView) info.getView().findViewById(R.id.tv_center)).getText().toString());
        assertEquals(5, list.getCount());
        assertEquals("儿科增设夜间门诊", title(list, 1));

        // A pull-down reloads the first page and must replace the rows rather than append them, so
        // the count stays at 5.
        info.onPullDownToRefresh(null);
        settle();
        assertEquals(5, list.getCount());
        assertEquals("儿科增设夜间门诊", title(list, 1));

        // The server has no second page, so a pull-up must end with the "no more data" toast.
        info.onPullUpToRefresh(null);
        settle();
        assertEquals(info.getString(R.string.empty_more_data), ShadowToast.getTextOfLatestToast());

        // Passes the adapter's real item id so the click handler sees the same id as a user tap.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent detail = next(info.getActivity());
        assertEquals(ActivityPostDetail.class.getName(), detail.getComponent().getClassName());
        ActivityPostDetail shown = start(ActivityPostDetail.class, detail);
        assertEquals("儿科增设夜间门诊", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPostWrittenFromTheInformationPageAppearsInItsList() {
        loginAs("13800000001");
        FragmentInfomation info = openFromTile(R.id.lin_good_people);
        tap(info.getView().findViewById(R.id.tv_write));
        // The first choice in the write dialog opens the post composer directly, with no image.
        pickInDialog(0);
        ActivityCreateBase create = start(ActivityCreateBase.class, next(info.getActivity()));
        ((EditText) create.findViewById(R.id.ed_title)).setText("夜班护士救回路人");
        ((EditText) create.findViewById(R.id.ed_content)).setText("正文");
        create.findViewById(R.id.btn_send).performClick();
        settle();

        // The new post shows up only after a refresh, at row 1, the same position where the other
        // test finds the first server post.
        info.onPullDownToRefresh(null);
        settle();
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) info.getView().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        assertEquals("好人好事", ((TextView) info.getView().findViewById(R.id.tv_center)).getText().toString());
        assertEquals("夜班护士救回路人", title(list, 1));
    }

    @Test
    public void aPhotoTakenForAPostIsPostedWithIt() throws Exception {
        loginAs("13800000001");
        FragmentInfomation info = openFromTile(R.id.lin_good_people);
        tap(info.getView().findViewById(R.id.tv_write));
        // The second choice starts the camera with startActivityForResult rather than the
        // composer.
        pickInDialog(1);
        Intent camera = shadowOf(info.getActivity()).getNextStartedActivityForResult().intent;
        android.net.Uri photo = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The camera writes into the file named by EXTRA_OUTPUT, so the fixture is copied there
        // before the result is delivered.
        java.nio.file.Files.copy(pictureFile("photo.png").toPath(), new java.io.File(photo.getPath()).toPath());
        // The result carries no data intent, so the app must take the photo from the URI it chose
        // itself.
        shadowOf(info.getActivity()).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        ActivityCreateBase create = start(ActivityCreateBase.class, next(info.getActivity()));
        // The composer shows a count of attached images, one here.
        assertEquals("图片 1 张", ((TextView) create.findViewById(R.id.tv_images)).getText().toString());
        ((EditText) create.findViewById(R.id.ed_title)).setText("病房里的生日");
        ((EditText) create.findViewById(R.id.ed_content)).setText("正文");
        create.findViewById(R.id.btn_send).performClick();
        settle();
        assertEquals("病房里的生日", server.lastPost().get("title").getAsString());
        // The uploaded photo must be sent with the post in attach_ids, here as the single id 1.
        assertEquals("1", server.lastPost().get("attach_ids").getAsString());
    }
}
