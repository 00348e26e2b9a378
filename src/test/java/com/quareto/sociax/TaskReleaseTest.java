/*
 * Covers releasing tasks from the release form against the stub server. It checks how released
 * tasks appear in the home list, in the user's own released and joined lists, and in the payment
 * and top-up screens. fillForm is also called from TaskLifeTest, so it must leave every required
 * field filled and take only the title and an optional bounty. Amounts are checked both as server
 * balances and as row text, which joins the title and the money with a space. The last test
 * creates tasks through the API client directly and uses send to turn its callback into a return
 * value.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.ActivityMyCanYuTask;
import com.quareto.sociax.t4.android.biangen.ActivityMyRelease;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseSuccess;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseTask;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseTaskPayMoney;
import com.quareto.sociax.t4.android.biangen.AlipayWebActivity;
import com.quareto.sociax.t4.android.gift.ActivityScoreTopUp;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class TaskReleaseTest extends AppTestBase {

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills every field of the release form; paid tasks get the bounty. */
    static ActivityReleaseTask fillForm(String title, Integer bounty) {
        ActivityReleaseTask release = start(ActivityReleaseTask.class, null);
        View form = release.getWindow().getDecorView();
        type(form, R.id.ed_need_tital, title);
        // tv_jinji toggles the task tag: this tap selects it, and another tap deselects it, as the
        // refusal test relies on.
        tap(release.findViewById(R.id.tv_jinji));
        tap(release.findViewById(R.id.lin_service_type));
        ((ListView) popup().findViewById(R.id.lvGroup)).performItemClick(null, 0, 0);
        tap(popup().findViewById(R.id.tv_sure));
        tap(release.findViewById(R.id.lin_task_type));
        ((ListView) popup().findViewById(R.id.lvGroup)).performItemClick(null, 1, 1);
        tap(popup().findViewById(R.id.tv_sure));
        type(form, R.id.ed_phone, "13800000002");
        type(form, R.id.ed_miaosu, "需要" + title);
        type(form, R.id.ed_name, "李护士");
        tap(release.findViewById(R.id.ed_time));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        tap(release.findViewById(R.id.ed_select_area));
        pickRegion(release);
        type(form, R.id.ed_id_card, "440104199001011234");
        if (bounty != null) {
            // tv_youxian switches the form to a paid task before the amount is typed. A null
            // bounty leaves both untouched, which gives a free task.
            tap(release.findViewById(R.id.tv_youxian));
            type(form, R.id.ed_money, String.valueOf(bounty));
        }
        return release;
    }

    /** The title and money a list row shows. */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Joins the title and money texts with a space, so a 200 bounty renders as the title
        // followed by " ￥200".
        return ((TextView) row.findViewById(R.id.tv_task_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText();
    }

    @Test
    public void freeTaskWithImageAndPaidTaskAreListedFilteredAndSorted() throws Exception {
        int uid = loginAs("13800000002").getUid();
        ActivityReleaseTask free = fillForm("陪诊一次", null);
        pictureFile("report.png");
        tap(free.findViewById(R.id.img_add_img));
        pickPicture(free);
        // The picked image must add exactly one preview to linearlayout before commit.
        assertEquals(1, ((android.view.ViewGroup) free.findViewById(R.id.linearlayout)).getChildCount());
        tap(free.findViewById(R.id.tv_commit));
        settle();
        assertEquals(ActivityReleaseSuccess.class.getName(), next(free).getComponent().getClassName());

        ActivityReleaseTask paid = fillForm("上门护理", 200);
        tap(paid.findViewById(R.id.tv_commit));
        settle();
        Intent pay = next(paid);
        assertEquals(ActivityReleaseTaskPayMoney.class.getName(), pay.getComponent().getClassName());
        // 300 is credited once the pay screen has been requested. Paying 200 leaves 300 - 200 =
        // 100.
        server.credit(uid, 300);
        ActivityReleaseTaskPayMoney payMoney = start(ActivityReleaseTaskPayMoney.class, pay);
        tap(payMoney.findViewById(R.id.tv_commit));
        // The second tap must neither show the already-paid toast nor charge again; the balance
        // must still read 100.
        tap(payMoney.findViewById(R.id.tv_commit));
        settle();
        assertEquals(ActivityReleaseSuccess.class.getName(), next(payMoney).getComponent().getClassName());
        assertTrue(!ShadowToast.showedToast("任务已付款"));
        assertEquals("100", server.balance(uid));

        ActivityHomePageMain home = start(ActivityHomePageMain.class, new Intent().putExtra("type", "bus"));
        View tab = home.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.event_list_lv)).getRefreshableView();
        // Two tasks follow the header: the free one and the paid one.
        assertEquals(2, list.getAdapter().getCount() - 1);

        tap(tab.findViewById(R.id.rl_paixu));
        ((ListView) popup().findViewById(R.id.lvGroup)).performItemClick(null, 2, 2);
        settle();
        assertEquals("上门护理 ￥200", row(list, 1));
        assertEquals("陪诊一次 ￥0", row(list, 2));

        tap(tab.findViewById(R.id.rl_select));
        // The tv_text100 filter must leave only the paid task.
        tap(popup().findViewById(R.id.tv_text100));
        tap(popup().findViewById(R.id.tv_success));
        settle();
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("上门护理 ￥200", row(list, 1));
    }

    @Test
    public void aPinnedTaskComesFirstAndAllClearsTheCategory() {
        loginAs("13800000002");
        for (String title : new String[]{"陪诊一次", "上门护理"}) {
            tap(fillForm(title, null).findViewById(R.id.tv_commit));
            settle();
        }
        ActivityHomePageMain home = start(ActivityHomePageMain.class, new Intent().putExtra("type", "bus"));
        View tab = home.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView();
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.event_list_lv)).getRefreshableView();
        tap(tab.findViewById(R.id.rl_paixu));
        ((ListView) popup().findViewById(R.id.lvGroup)).performItemClick(null, 1, 1);
        settle();
        assertEquals("上门护理 ￥0", row(list, 1));

        com.quareto.sociax.t4.android.biangen.ActivityMyRelease released =
                start(com.quareto.sociax.t4.android.biangen.ActivityMyRelease.class, null);
        ListView mine = ((PullToRefreshListView) released.findViewById(R.id.event_list_lv)).getRefreshableView();
        // Row 2 of the user's own list is the first release. After it is pinned, sort option 1 on
        // the home tab must show it first.
        tap(mine.getAdapter().getView(2, null, mine).findViewById(R.id.tv_zhiding));
        settle();
        tap(tab.findViewById(R.id.rl_paixu));
        ((ListView) popup().findViewById(R.id.lvGroup)).performItemClick(null, 1, 1);
        settle();
        assertEquals("陪诊一次 ￥0", row(list, 1));

        tap(tab.findViewById(R.id.rl_all));
        ((ListView) popup().findViewById(R.id.list_right)).performItemClick(null, 1, 1);
        settle();
        assertEquals(0, list.getAdapter().getCount() - 1);
        tap(tab.findViewById(R.id.rl_all));
        ListView categories = (ListView) popup().findViewById(R.id.list_left);
        // The last entry of the left-hand list is the all entry. Clicking it clears the category
        // and brings both tasks back.
        int all = categories.getAdapter().getCount() - 1;
        assertEquals("全部", ((TextView) categories.getAdapter().getView(all, null, categories)).getText().toString());
        categories.performItemClick(null, all, all);
        settle();
        assertEquals(2, list.getAdapter().getCount() - 1);
    }

    @Test
    public void amountFieldsTakeDigitsOnly() {
        loginAs("13800000002");
        EditText bounty = (EditText) start(ActivityReleaseTask.class, null).findViewById(R.id.ed_money);
        EditText topUp = (EditText) start(ActivityScoreTopUp.class, null).findViewById(R.id.et_money);
        for (EditText field : new EditText[]{bounty, topUp}) {
            // Typing 1, A and a period must leave only "1" in both fields, so letters and the
            // decimal point are rejected.
            for (int key : new int[]{android.view.KeyEvent.KEYCODE_1, android.view.KeyEvent.KEYCODE_A, android.view.KeyEvent.KEYCODE_PERIOD}) {
                field.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            }
            assertEquals("1", field.getText().toString());
        }
    }

    @Test
    public void tooLittleBalanceAsksForTopUpWhichStaysUnpaid() {
        int uid = loginAs("13800000002").getUid();
        ActivityReleaseTask paid = fillForm("上门护理", 200);
        tap(paid.findViewById(R.id.tv_commit));
        settle();
        // 50 is credited against a 200 bounty, so the pay screen must report the shortfall. Its
        // commit then leads to the top-up screen.
        server.credit(uid, 50);
        ActivityReleaseTaskPayMoney payMoney = start(ActivityReleaseTaskPayMoney.class, next(paid));
        tap(payMoney.findViewById(R.id.tv_commit));
        settle();
        assertTrue(((TextView) payMoney.findViewById(R.id.tv_money_buzou)).getText().toString().contains("余额不足"));
        tap(payMoney.findViewById(R.id.tv_commit));
        ActivityScoreTopUp topUp = start(ActivityScoreTopUp.class, next(payMoney));
        tap(topUp.findViewById(R.id.rel_200));
        tap(topUp.findViewById(R.id.btn_success));
        Intent payment = next(topUp);
        assertEquals(AlipayWebActivity.class.getName(), payment.getComponent().getClassName());
        // The payment URL must carry the uid and the amount 200 chosen with rel_200.
        assertTrue(payment.getStringExtra("url").endsWith("/pay?uid=" + uid + "&amount=200"));
        start(AlipayWebActivity.class, payment);
        // Opening the payment page alone credits nothing, so the balance must still read 50.
        assertEquals("50", server.balance(uid));
    }

    @Test
    public void emptyTitleDeselectedTagAndOversizedBountyAreRefused() {
        loginAs("13800000002");
        ActivityReleaseTask release = fillForm("陪诊一次", 100);
        // This tap deselects the tag that fillForm selected, so commit is refused for the missing
        // tag. The next tap selects it again.
        tap(release.findViewById(R.id.tv_jinji));
        tap(release.findViewById(R.id.tv_commit));
        assertEquals("请先选择任务标签", ShadowToast.getTextOfLatestToast());
        tap(release.findViewById(R.id.tv_jinji));
        // An eleven-digit bounty must be refused with a toast.
        type(release.getWindow().getDecorView(), R.id.ed_money, "99999999999");
        tap(release.findViewById(R.id.tv_commit));
        assertEquals("请填写正确的任务赏金", ShadowToast.getTextOfLatestToast());

        // The quareto.server property is moved away from the stub server for the two screens
        // opened next, then set back to server.getUrl(). Those steps assert nothing, so they only
        // need to run without throwing.
        System.setProperty("quareto.server", "http://127.0.0.1:1");
        tap(start(ActivityReleaseTask.class, null).findViewById(R.id.tv_jinji));
        ActivityHomePageMain offline = start(ActivityHomePageMain.class, new Intent().putExtra("type", "bus"));
        tap(offline.getSupportFragmentManager().findFragmentById(R.id.ll_container).getView().findViewById(R.id.rl_all));
        System.setProperty("quareto.server", server.getUrl());

        // With an empty title, commit must refuse. The loop then drains every intent the form
        // started and checks that none opened the success or payment screen.
        release = fillForm("", null);
        tap(release.findViewById(R.id.tv_commit));
        settle();
        assertEquals("请先填写任务标题", ShadowToast.getTextOfLatestToast());
        for (Intent started = next(release); started != null; started = next(release)) {
            String name = started.getComponent().getClassName();
            assertTrue(!name.equals(ActivityReleaseSuccess.class.getName()) && !name.equals(ActivityReleaseTaskPayMoney.class.getName()));
        }
    }

    /** Sends a request through the client and answers what it returned. */
    private interface Call {
        void send(ApiCallback callback) throws ApiException;
    }

    private static String send(Call call) throws ApiException {
        // A one-element array lets the anonymous callback store the answer. It stays null if
        // onError fires or no callback arrives.
        final String[] answer = new String[1];
        call.send(new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                answer[0] = data.toString();
            }

            @Override
            public void onError(Object errorMsg) {
            }
        });
        // settle runs any pending callback delivery before the answer is read.
        settle();
        return answer[0];
    }

    @Test
    public void releasedAndJoinedListsReloadFromTheirFirstPage() throws Exception {
        final String publisher = "" + loginAs("13800000002").getUid();
        final java.util.List<String> ids = new java.util.ArrayList<>();
        // Twenty-one tasks are created through the API rather than the form, one more than the
        // reloaded list shows below. Each reply's text is kept as the task id used when applying.
        for (int i = 0; i < 21; i++) {
            final String title = "陪诊" + i;
            ids.add(send(new Call() {
                @Override
                public void send(ApiCallback callback) throws ApiException {
                    new Api.DepartmentListApi().releaseTask("440104199001011234", "1", title, "1", "11", "13800000002", "需要陪诊", "",
                            "李护士", 0, publisher, "2027-01-01", "上门服务", 440000, 440100, 440104, callback);
                }
            }));
        }
        ActivityMyRelease released = start(ActivityMyRelease.class, null);
        PullToRefreshListView mine = (PullToRefreshListView) released.findViewById(R.id.event_list_lv);
        // Pulling up loads the next page, so all 21 rows are shown.
        pullUp(mine);
        assertEquals(21, rows(mine));
        // Pinning reloads the list from its first page, so only 20 rows remain even though no task
        // was removed.
        tap(mine.getRefreshableView().getAdapter().getView(1, null, mine.getRefreshableView()).findViewById(R.id.tv_zhiding));
        settle();
        assertEquals(20, rows(mine));

        final String doctor = "" + loginAs("13800000003").getUid();
        for (final String id : ids) {
            send(new Call() {
                @Override
                public void send(ApiCallback callback) throws ApiException {
                    new Api.DepartmentListApi().applyForTask(doctor, id, "我来", callback);
                }
            });
        }
        // A controller is kept so the lifecycle can be driven. pause followed by resume must
        // reload from the first page and drop the pulled-up rows.
        ActivityController<ActivityMyCanYuTask> joined = Robolectric.buildActivity(ActivityMyCanYuTask.class).setup();
        settle();
        PullToRefreshListView taken = (PullToRefreshListView) joined.get().findViewById(R.id.event_list_lv);
        pullUp(taken);
        assertEquals(21, rows(taken));
        joined.pause().resume();
        settle();
        assertEquals(20, rows(taken));
        // Walks the activity through pause, stop and destroy in order before the test ends.
        joined.pause().stop().destroy();
    }
}
