/*
 * Follows tasks across several accounts against the stub server. A publisher posts through the
 * release form, other users apply, and the publisher chooses one; the work is then handed over,
 * accepted, settled, appealed, cancelled or deleted. Each loginAs call changes whose lists the
 * started activities load. Each step checks status texts and visible row actions, and where money
 * moves, the server's balances and money records. The helpers chain screens by taking the intent
 * each one started with next and starting its target, so each depends on the previous step having
 * started exactly that screen. Several assertions reuse an earlier row view as convertView to
 * check that adapters reset state left by another status.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangen.ActivityCanYuTaskSuccess;
import com.quareto.sociax.t4.android.biangen.ActivityCandidateList;
import com.quareto.sociax.t4.android.biangen.ActivityForTask;
import com.quareto.sociax.t4.android.biangen.ActivityForTaskSuccess;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.ActivityMyCanYuTask;
import com.quareto.sociax.t4.android.biangen.ActivityMyRelease;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseDetail;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseTask;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseTaskPayMoney;
import com.quareto.sociax.t4.android.biangen.ActivityTaskCommitDetail;
import com.quareto.sociax.t4.android.biangen.ActivityTaskComplaint;
import com.quareto.sociax.t4.android.biangen.ActivityTaskSuccess;
import com.quareto.sociax.t4.android.biangenBean.MoneyDetailBean;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


public class TaskLifeTest extends AppTestBase {

    /**
     * Server user ids passed to credit, balance and getMoneyRecords when the publisher's and the
     * applicant's money is checked.
     */
    private static final int PUBLISHER = 2;
    private static final int DOCTOR = 3;

    /** Publishes a task through the release form, paying the bounty when there is one; answers its id. */
    private static String publish(String title, Integer bounty) {
        // fillForm leaves every required field filled, so the commit below goes through for both
        // free and paid tasks.
        ActivityReleaseTask release = TaskReleaseTest.fillForm(title, bounty);
        tap(release.findViewById(R.id.tv_commit));
        settle();
        // Only a paid task opens the pay screen, and the job id is read from that screen's intent.
        // Free tasks therefore return null and cannot later be addressed by id.
        if (bounty != null) {
            ActivityReleaseTaskPayMoney pay = start(ActivityReleaseTaskPayMoney.class, next(release));
            tap(pay.findViewById(R.id.tv_commit));
            settle();
            return pay.getIntent().getStringExtra("jobId");
        }
        return null;
    }

    private static ListView list(Activity activity) {
        // The pull-to-refresh widget wraps the real ListView, whose adapter counts the header as
        // position 0.
        return ((PullToRefreshListView) activity.findViewById(R.id.event_list_lv)).getRefreshableView();
    }

    /** Row position of a list with its header, rendered. */
    private static View row(Activity activity, int position) {
        ListView list = list(activity);
        // Passing null as convertView renders a fresh row on every call, so two calls for the same
        // position return two different views.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> records(int uid) throws ApiException {
        final List<String> lines = new ArrayList<>();
        // Collects each record the call returns as "type amount" in the server's order. onError
        // adds nothing, so a failed request shows up as a mismatch in the assertions rather than
        // as an exception.
        new Api.DepartmentListApi().getMoneyRecords(uid, 20, 1, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                for (MoneyDetailBean.Item item : ((MoneyDetailBean) data).getList()) {
                    lines.add(item.getType() + " " + item.getAmount());
                }
            }

            @Override
            public void onError(Object errorMsg) {
            }
        });
        // The callback can arrive through posted work, and settle runs it before the list is
        // returned. Without it the list could still be empty.
        settle();
        return lines;
    }

    @Test
    public void paidTaskGoesFromApplyToSettlementWithRecordsOnBothSides() throws Exception {
        loginAs("13800000002");
        // Credit 500 and a bounty of 333 leave 500 - 333 = 167 after payment.
        server.credit(PUBLISHER, 500);
        publish("夜间陪护", 333);
        assertEquals("167", server.balance(PUBLISHER));

        loginAs("13800000003");
        ActivityReleaseDetail detail = firstTaskDetail();
        // This user reaches the apply form directly, without the settle prompt covered in
        // anUncertifiedUserIsAskedToSettleBeforeApplying.
        tap(detail.findViewById(R.id.tv_for_task));
        settle();
        ActivityForTask apply = start(ActivityForTask.class, next(detail));
        // Tapping with an empty reason must be refused with a toast. The second tap, after the
        // reason is typed, must lead to the success screen.
        tap(apply.findViewById(R.id.button_next));
        assertEquals("请先填写应征理由", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.ed_reason)).setText("有夜班陪护经验");
        tap(apply.findViewById(R.id.button_next));
        settle();
        assertEquals(ActivityForTaskSuccess.class.getName(), next(apply).getComponent().getClassName());

        loginAs("13800000002");
        choose("赵医生");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        loginAs("13800000003");
        ActivityMyCanYuTask joined = start(ActivityMyCanYuTask.class, null);
        // Row 1 is the first task after the header, here the only task this user joined.
        assertEquals("任务进行中", ((TextView) row(joined, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("上门服务", ((TextView) row(joined, 1).findViewById(R.id.tv_tast_type)).getText().toString());
        // actions returns texts in its own fixed id order, not the order the buttons appear on
        // screen.
        assertEquals(java.util.Arrays.asList("留言", "提交", "申诉"), actions(row(joined, 1)));
        tap(row(joined, 1).findViewById(R.id.tv_commit_task));
        ActivityTaskCommitDetail handOver = start(ActivityTaskCommitDetail.class, next(joined));
        tap(handOver.findViewById(R.id.tv_commit));
        settle();

        loginAs("13800000002");
        ActivityMyRelease released = start(ActivityMyRelease.class, null);
        assertEquals("任务交付", ((TextView) row(released, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(java.util.Arrays.asList("申诉", "验收"), actions(row(released, 1)));
        View handedOver = row(released, 1);
        // Before acceptance the handed-over row's linearlayout holds one child. Rebinding this
        // same view as the completed row below must remove it, which the check for 0 confirms.
        assertEquals(1, ((android.view.ViewGroup) handedOver.findViewById(R.id.linearlayout)).getChildCount());
        tap(row(released, 1).findViewById(R.id.tv_yanshou));
        settle();
        released = start(ActivityMyRelease.class, null);
        // handedOver is passed as convertView, so the adapter must rebind a view that still
        // carries the delivery state.
        View reused = list(released).getAdapter().getView(1, handedOver, list(released));
        assertEquals("已完成", ((TextView) reused.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(0, ((android.view.ViewGroup) reused.findViewById(R.id.linearlayout)).getChildCount());

        loginAs("13800000003");
        joined = start(ActivityMyCanYuTask.class, null);
        View accepted = row(joined, 1);
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.tv_look).getVisibility());
        tap(accepted.findViewById(R.id.tv_look));
        ActivityCanYuTaskSuccess collect = start(ActivityCanYuTaskSuccess.class, next(joined));
        // The donation option is selected before collecting. The asserted numbers fit together: an
        // income of 316.35 minus a donation of 33.3 leaves the balance of 283.05. 33.3 is a tenth
        // of the 333 bounty, and 316.35 is 333 less 16.65.
        tap(collect.findViewById(R.id.img_juanzheng10));
        tap(collect.findViewById(R.id.tv_immediate_collection));
        settle();
        ActivityTaskSuccess done = start(ActivityTaskSuccess.class, next(collect));
        assertEquals("结算完成", ((TextView) done.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals("283.05", server.balance(DOCTOR));
        // Records come back newest first. For the applicant the donation precedes the income; for
        // the publisher the 333 payment precedes the 500 credit.
        assertEquals(java.util.Arrays.asList("捐赠 -33.3", "任务收入 316.35"), records(DOCTOR));
        assertEquals(java.util.Arrays.asList("发布任务 -333", "充值 500"), records(PUBLISHER));

        loginAs("13800000003");
        com.quareto.sociax.t4.android.biangen.ActivityWithdrawals withdraw =
                start(com.quareto.sociax.t4.android.biangen.ActivityWithdrawals.class, null);
        tap(withdraw.findViewById(R.id.tv_tixian));
        ((EditText) withdraw.findViewById(R.id.tv_card_name)).setText("工商银行");
        ((EditText) withdraw.findViewById(R.id.ed_card_num)).setText("6222020000000000");
        ((EditText) withdraw.findViewById(R.id.ed_user_name)).setText("赵医生");
        tap(withdraw.findViewById(R.id.btn_success));
        settle();
        // After withdrawing with the card fields filled, the applicant's balance of 283.05 is down
        // to 0.
        assertEquals("0", server.balance(DOCTOR));
    }

    /** The first task of the home's task list, opened. */
    private static ActivityReleaseDetail firstTaskDetail() {
        // The list lives in the fragment placed in ll_container; the page is opened with the type
        // extra set to bus, as the other task tests do.
        ActivityHomePageMain home = start(ActivityHomePageMain.class, new Intent().putExtra("type", "bus"));
        ListView tasks = ((PullToRefreshListView) home.getSupportFragmentManager().findFragmentById(R.id.ll_container)
                .getView().findViewById(R.id.event_list_lv)).getRefreshableView();
        // Position 1 is the first task after the header. The detail screen is then started from
        // the intent that this click produced.
        tasks.performItemClick(null, 1, 1);
        return start(ActivityReleaseDetail.class, next(home));
    }

    /** The texts of a row's visible actions. */
    private static List<String> actions(View row) {
        List<String> shown = new ArrayList<>();
        // Texts come back in this array's order. Every id must exist in the row, otherwise
        // findViewById returns null and the visibility check throws.
        for (int id : new int[]{R.id.tv_add_money, R.id.tv_comment, R.id.tv_delete, R.id.tv_go_pay, R.id.tv_liuyan, R.id.tv_commit_task,
                R.id.tv_look, R.id.tv_quxiao, R.id.tv_shenshu, R.id.tv_shuaxin, R.id.tv_tuijian, R.id.tv_xiugai, R.id.tv_yanshou, R.id.tv_zhiding}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return shown;
    }

    /** Applies to the first task of the home's list as the given user. */
    private static void applyAs(String phone) {
        loginAs(phone);
        ActivityReleaseDetail detail = firstTaskDetail();
        // No settle prompt is answered here, so callers use users who may apply directly. When the
        // user is refused, the toast is left for the caller to read.
        tap(detail.findViewById(R.id.tv_for_task));
        settle();
        ActivityForTask apply = start(ActivityForTask.class, next(detail));
        ((EditText) apply.findViewById(R.id.ed_reason)).setText("我来");
        tap(apply.findViewById(R.id.button_next));
        settle();
    }

    /** The logged-in publisher chooses the named applicant of his newest task. */
    private static void choose(String name) {
        ActivityMyRelease released = start(ActivityMyRelease.class, null);
        // Row 1 is the newest released task, and tapping its item area opens that task's candidate
        // list.
        tap(row(released, 1).findViewById(R.id.lin_item));
        ActivityCandidateList candidates = start(ActivityCandidateList.class, next(released));
        ListView people = ((PullToRefreshListView) candidates.findViewById(R.id.candidate_list_lv)).getRefreshableView();
        // Starts at 1 to skip the header. Every row whose name matches is tapped, not only the
        // first.
        for (int i = 1; i < people.getAdapter().getCount(); i++) {
            View person = people.getAdapter().getView(i, null, people);
            if (((TextView) person.findViewById(R.id.tv_candidate_name)).getText().toString().equals(name)) {
                tap(person.findViewById(R.id.tv_candidate));
            }
        }
        settle();
    }

    /** Adds a photo to the appeal form, sends it and lands on the success screen. */
    private static void sendWithPhoto(ActivityTaskComplaint appeal) throws Exception {
        pictureFile("proof.png");
        GridView photos = (GridView) appeal.findViewById(R.id.grid_photo);
        // Grid position 0 is the add tile. Clicking it opens the picker that pickPicture answers
        // with the file set by pictureFile.
        photos.performItemClick(null, 0, 0);
        pickPicture(appeal);
        View photo = photos.getAdapter().getView(1, null, photos);
        // Rendering the add tile into the photo tile's view checks that the adapter clears the
        // reused image, so the add tile does not keep showing the chosen bitmap.
        View add = photos.getAdapter().getView(0, photo, photos);
        assertTrue(!(((android.widget.ImageView) add.findViewById(R.id.img_item)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        tap(appeal.findViewById(R.id.button_next));
        settle();
        assertEquals(ActivityTaskSuccess.class.getName(), next(appeal).getComponent().getClassName());
    }

    @Test
    public void theChosenParticipantAppealsFromHisRowAndTheRejectedOneCannot() throws Exception {
        loginAs("13800000002");
        publish("陪诊", null);
        applyAs("13800000003");
        applyAs("13800000001");
        loginAs("13800000002");
        choose("赵医生");
        ActivityMyRelease released = start(ActivityMyRelease.class, null);
        tap(row(released, 1).findViewById(R.id.lin_item));
        ActivityCandidateList candidates = start(ActivityCandidateList.class, next(released));
        PullToRefreshListView pull = (PullToRefreshListView) candidates.findViewById(R.id.candidate_list_lv);
        pull.setRefreshing();
        // setRefreshing must complete at once: the refresh state is already false when it is
        // checked.
        assertTrue(!pull.isRefreshing());
        ListView people = pull.getRefreshableView();
        View lost = null;
        int chosen = 0;
        // The rejected candidate's button is GONE. That row's view is kept so it can be reused for
        // the chosen candidate, whose index is recorded in chosen.
        for (int i = 1; i < people.getAdapter().getCount(); i++) {
            View person = people.getAdapter().getView(i, null, people);
            if (person.findViewById(R.id.tv_candidate).getVisibility() == View.GONE) {
                lost = person;
            } else {
                chosen = i;
            }
        }
        // Binding the chosen candidate into the rejected candidate's view must make the button
        // VISIBLE again, showing the chat label.
        View talk = people.getAdapter().getView(chosen, lost, people).findViewById(R.id.tv_candidate);
        assertEquals(View.VISIBLE, talk.getVisibility());
        assertEquals("跟他聊天", ((TextView) talk).getText().toString());

        loginAs("13800000001");
        ActivityMyCanYuTask rejected = start(ActivityMyCanYuTask.class, null);
        // The applicant who was not chosen sees the failed status and no actions at all.
        assertEquals("应征失败", ((TextView) row(rejected, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(new ArrayList<String>(), actions(row(rejected, 1)));

        loginAs("13800000003");
        ActivityMyCanYuTask joined = start(ActivityMyCanYuTask.class, null);
        // The row is rendered before the appeal so it can be reused as convertView once its status
        // changes.
        View bidding = row(joined, 1);
        tap(row(joined, 1).findViewById(R.id.tv_shenshu));
        ActivityTaskComplaint appeal = start(ActivityTaskComplaint.class, next(joined));
        ((EditText) appeal.findViewById(R.id.ed_apple_detail)).setText("对方未到场");
        sendWithPhoto(appeal);
        joined = start(ActivityMyCanYuTask.class, null);
        View appealed = list(joined).getAdapter().getView(1, bidding, list(joined));
        assertEquals("申诉中", ((TextView) appealed.findViewById(R.id.tv_status)).getText().toString());
        // The appealed row must drop any children the reused row's linearlayout held.
        assertEquals(0, ((android.view.ViewGroup) appealed.findViewById(R.id.linearlayout)).getChildCount());
    }

    @Test
    public void aPublisherCannotApplyToHisOwnTask() {
        loginAs("13800000001");
        publish("上门换药", null);
        applyAs("13800000001");
        // The refusal toast comes from applyAs tapping apply on the user's own task.
        assertEquals("不能应征自己的任务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUncertifiedUserIsAskedToSettleBeforeApplying() {
        loginAs("13800000003");
        publish("上门换药", null);
        loginAs("13800000002");
        ActivityReleaseDetail detail = firstTaskDetail();
        tap(detail.findViewById(R.id.tv_for_task));
        settle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您暂未入驻，是否继续操作？", shadowOf(ask).getMessage().toString());
        // Answering yes to the settle prompt must start the doctor certification screen.
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(com.quareto.sociax.t4.android.settled.SettledDoctor.class.getName(), next(detail).getComponent().getClassName());
    }

    @Test
    public void publisherCancelsDeletesAndAppealsWithAPhoto() throws Exception {
        loginAs("13800000002");
        // Credit 150 and a bounty of 100 leave 50. Adding 50 brings the balance to 0, and
        // cancelling returns 100 + 50, giving 150.
        server.credit(PUBLISHER, 150);
        String cancelled = publish("取消的任务", 100);
        assertEquals("50", server.balance(PUBLISHER));
        publish("删除的任务", null);
        ActivityMyRelease released = start(ActivityMyRelease.class, null);
        // Two tasks follow the header. The list is newest first, so row 2 is the paid task
        // published first and row 1 is the free one.
        assertEquals(2, list(released).getAdapter().getCount() - 1);
        tap(row(released, 2).findViewById(R.id.tv_add_money));
        com.quareto.sociax.t4.android.biangen.ActivityAddMoney addMoney =
                start(com.quareto.sociax.t4.android.biangen.ActivityAddMoney.class, next(released));
        ((EditText) addMoney.findViewById(R.id.ed_money)).setText("50");
        tap(addMoney.findViewById(R.id.button_next));
        settle();
        assertEquals("追加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.balance(PUBLISHER));
        released = start(ActivityMyRelease.class, null);
        tap(row(released, 2).findViewById(R.id.tv_quxiao));
        settle();
        assertEquals("150", server.balance(PUBLISHER));
        released = start(ActivityMyRelease.class, null);
        assertEquals("任务已取消", ((TextView) row(released, 2).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(new ArrayList<String>(), actions(row(released, 2)));

        // Deleting asks for confirmation, and the dialog's positive button is pressed below.
        tap(row(released, 1).findViewById(R.id.tv_delete));
        row(released, 2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        released = start(ActivityMyRelease.class, null);
        // One task remains, the cancelled one, which has now moved to row 1.
        assertEquals(1, list(released).getAdapter().getCount() - 1);
        assertEquals("取消的任务", ((TextView) row(released, 1).findViewById(R.id.tv_task_name)).getText().toString());

        // The appeal form is started directly with the job id that publish returned for the paid
        // task.
        ActivityTaskComplaint appeal = start(ActivityTaskComplaint.class,
                new Intent().putExtra("type", "appeal").putExtra("jobId", cancelled));
        ((EditText) appeal.findViewById(R.id.ed_apple_detail)).setText("发布后无法联系");
        tap(appeal.findViewById(R.id.button_next));
        // Sending without a photo is refused with a toast asking for one. sendWithPhoto then adds
        // a photo and sends again.
        assertEquals("系统建议您请先上传图片", ShadowToast.getTextOfLatestToast());
        sendWithPhoto(appeal);
        released = start(ActivityMyRelease.class, null);
        assertEquals("任务申诉中", ((TextView) row(released, 1).findViewById(R.id.tv_status)).getText().toString());
    }
}
