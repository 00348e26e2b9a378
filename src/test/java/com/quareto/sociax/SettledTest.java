/*
 * Drives the settlement screens end to end against the stub server. A logged-in user fills the
 * doctor certification form and the bank step, and the tests then read what the server stored for
 * that user or what My Service shows afterwards. certify is shared by two tests and expects the
 * form's refusals in a fixed order, so a change in the order of the form's checks breaks it. One
 * test reaches the form through the three service-release steps and checks that their choices
 * travel into the stored certification. The others cover the picture-side rule and the real-name
 * form.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.ActivityMyService;
import com.quareto.sociax.t4.android.biangen.ActivityReleaseSettle;
import com.quareto.sociax.t4.android.settled.SettledBank;
import com.quareto.sociax.t4.android.settled.SettledDoctor;
import com.quareto.sociax.t4.android.settled.SettledOneRelease;
import com.quareto.sociax.t4.android.settled.SettledThreeRelease;
import com.quareto.sociax.t4.android.settled.SettledTwoRelease;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettledTest extends AppTestBase {

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * activity has no view with that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills the doctor form and the bank step as a user would, meeting the form's refusals on the way. */
    private static void certify(SettledDoctor doctor) throws Exception {
        // This is the file the later pickPicture calls are expected to deliver, so it is set
        // before the first photo is chosen.
        pictureFile("certificate.png");
        tap(doctor.findViewById(R.id.ll_change_work_address));
        pickRegion(doctor);
        tap(doctor.findViewById(R.id.ll_change_work_host));
        settle();
        pickInDialog(0);
        // Picking item 0 in the hospital dialog must write that entry's text into tv_work_host.
        assertEquals("广州市第一人民医院", text(doctor, R.id.tv_work_host));
        // The department dialog is opened twice and must hold 4 entries both times, so reopening
        // it may not append to its list. Item 1 is picked on each opening.
        for (int open = 0; open < 2; open++) {
            tap(doctor.findViewById(R.id.ll_change_work_keshi));
            settle();
            assertEquals(4, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
            pickInDialog(1);
        }
        assertEquals("外科", text(doctor, R.id.tv_work_keshi));
        ((EditText) doctor.findViewById(R.id.tv_work_zhicheng)).setText("主治医师");
        // Each tap on next below is made with exactly one requirement still unmet, so each toast
        // names the check the form fails first. The name is missing first, then the back photo
        // while only the front side has one.
        tap(doctor.findViewById(R.id.tv_next));
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) doctor.findViewById(R.id.ed_user_name)).setText("李护士");
        tap(doctor.findViewById(R.id.tv_zhengmian));
        pickPicture(doctor);
        tap(doctor.findViewById(R.id.tv_next));
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        tap(doctor.findViewById(R.id.tv_fanmian));
        pickPicture(doctor);
        tap(doctor.findViewById(R.id.tv_next));
        // The bank step must receive the name typed on the doctor form through the intent that
        // next returns.
        SettledBank bank = start(SettledBank.class, next(doctor));
        assertEquals("李护士", text(bank, R.id.ed_name));
        ((EditText) bank.findViewById(R.id.ed_bank_id)).setText("6222020000000000");
        ((EditText) bank.findViewById(R.id.ed_card_id)).setText("44010419900101123");
        // The first ID number has 17 digits and is refused. The 18-digit number set next is
        // accepted.
        tap(bank.findViewById(R.id.button_next));
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.ed_card_id)).setText("440104199001011234");
        tap(bank.findViewById(R.id.tv_zhengmian));
        pickPicture(bank);
        tap(bank.findViewById(R.id.tv_fanmian));
        pickPicture(bank);
        tap(bank.findViewById(R.id.button_next));
        // settle lets the submission's reply arrive before the test checks that the flow ends by
        // starting the home page.
        settle();
        assertEquals(ActivityHomePageMain.class.getName(), next(bank).getComponent().getClassName());
    }

    @Test
    public void aPublishedServiceKeepsItsTypesAndTagsThroughTheCertification() throws Exception {
        loginAs("13800000002");
        SettledOneRelease one = fromMyTab(R.id.tv_settled_release, SettledOneRelease.class);
        ((GridView) one.findViewById(R.id.grid_leibie)).performItemClick(null, 1, 1);
        tap(one.findViewById(R.id.tv_next));
        SettledTwoRelease two = start(SettledTwoRelease.class, next(one));
        ExpandableListView sub = (ExpandableListView) two.findViewById(R.id.expandList);
        sub.expandGroup(0);
        sub.performItemClick(null, 2, 0);
        tap(two.findViewById(R.id.tv_next));
        SettledThreeRelease three = start(SettledThreeRelease.class, next(two));
        ((GridView) three.findViewById(R.id.grid_leibie)).performItemClick(null, 1, 1);
        tap(three.findViewById(R.id.tv_next));
        certify(start(SettledDoctor.class, next(three)));
        // The release choices must reach the stored certification as comma-terminated id lists:
        // service 22 and tag 2.
        com.google.gson.JsonObject submitted = server.userData(2).getAsJsonObject("doctorCertify");
        assertEquals("22,", submitted.get("serverId").getAsString());
        assertEquals("2,", submitted.get("tagId").getAsString());
    }

    @Test
    public void doctorCertificationWithPhotosIsApprovedAndShown() throws Exception {
        loginAs("13800000002");
        ActivityMyService service = fromMyTab(R.id.tv_my_service, ActivityMyService.class);
        assertEquals("未认证", text(service, R.id.tv_settled_doc_status));
        tap(service.findViewById(R.id.rel_settled_doc));
        certify(start(SettledDoctor.class, next(service)));
        com.google.gson.JsonObject submitted = server.userData(2).getAsJsonObject("doctorCertify");
        // Reached from My Service without the release steps, tag, service and remark are all
        // stored empty. Concatenating them checks all three at once.
        assertEquals("", submitted.get("tagId").getAsString() + submitted.get("serverId").getAsString() + submitted.get("remark").getAsString());
        // Starting the activity again reloads the status, so the approved label must come from
        // what the server stored and not from the earlier screen.
        service = start(ActivityMyService.class, null);
        assertEquals("已认证", text(service, R.id.tv_settled_doc_status));
    }

    @Test
    public void aPictureBeforeASideIsIgnoredAndNextAsksForTheWorkArea() throws Exception {
        loginAs("13800000002");
        SettledDoctor doctor = start(SettledDoctor.class, null);
        pictureFile("certificate.png");
        // Tapping the certificate image before choosing a front or back side must not fill a side:
        // the front-side preview stays GONE after the pick.
        tap(doctor.findViewById(R.id.img_zhengshu));
        pickPicture(doctor);
        assertEquals(android.view.View.GONE, doctor.findViewById(R.id.lin_zhengmian).getVisibility());
        tap(doctor.findViewById(R.id.tv_zhengmian));
        pickPicture(doctor);
        tap(doctor.findViewById(R.id.tv_fanmian));
        pickPicture(doctor);
        // With both sides given but no work area chosen, button_next refuses with the work-area
        // toast.
        tap(doctor.findViewById(R.id.button_next));
        assertEquals("请填写工作地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameSubmissionIsStoredAndShown() {
        loginAs("13800000002");
        ActivityMyService service = start(ActivityMyService.class, null);
        assertEquals("未认证", text(service, R.id.tv_settled_name_status));
        tap(service.findViewById(R.id.rel_settled_name));
        ActivityReleaseSettle form = start(ActivityReleaseSettle.class, next(service));
        ((EditText) form.findViewById(R.id.ed_name)).setText("李护士");
        ((EditText) form.findViewById(R.id.ed_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.ed_card_id)).setText("440104199001011234");
        tap(form.findViewById(R.id.button_next));
        // settle lets the submission's reply arrive, so the success toast is shown before it is
        // read.
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        service = start(ActivityMyService.class, null);
        assertEquals("已认证", text(service, R.id.tv_settled_name_status));
    }
}
