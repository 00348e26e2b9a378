package com.quareto.sociax;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

public class SettledTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceStepsPassTheirChoicesToTheCertification() {
        loginAs("13800000002");
        SettledOneRelease one = fromMyTab(R.id.tv_settled_release, SettledOneRelease.class);
        ((GridView) one.findViewById(R.id.grid_leibie)).performItemClick(null, 1, 1);
        tap(one.findViewById(R.id.tv_next));
        SettledTwoRelease two = start(SettledTwoRelease.class, next(one));
        ExpandableListView sub = (ExpandableListView) two.findViewById(R.id.expandList);
        sub.expandGroup(0);
        sub.performItemClick(null, 2, 0);
        tap(two.findViewById(R.id.tv_next));
        Intent toThree = next(two);
        assertEquals("22,", toThree.getStringExtra("server_id"));
        SettledThreeRelease three = start(SettledThreeRelease.class, toThree);
        ((GridView) three.findViewById(R.id.grid_leibie)).performItemClick(null, 1, 1);
        tap(three.findViewById(R.id.tv_next));
        Intent toDoctor = next(three);
        assertEquals(SettledDoctor.class.getName(), toDoctor.getComponent().getClassName());
        assertEquals("2,", toDoctor.getStringExtra("tag_id"));
        assertEquals("22,", toDoctor.getStringExtra("server_id"));
    }

    @Test
    public void doctorCertificationWithPhotosIsApprovedAndShown() throws Exception {
        loginAs("13800000002");
        pictureFile("certificate.png");
        ActivityMyService service = fromMyTab(R.id.tv_my_service, ActivityMyService.class);
        assertEquals("未认证", text(service, R.id.tv_settled_doc_status));
        tap(service.findViewById(R.id.rel_settled_doc));
        SettledDoctor doctor = start(SettledDoctor.class, next(service));
        tap(doctor.findViewById(R.id.ll_change_work_address));
        pickRegion(doctor);
        tap(doctor.findViewById(R.id.ll_change_work_host));
        settle();
        pickInDialog(0);
        assertEquals("广州市第一人民医院", text(doctor, R.id.tv_work_host));
        tap(doctor.findViewById(R.id.ll_change_work_keshi));
        settle();
        pickInDialog(1);
        assertEquals("外科", text(doctor, R.id.tv_work_keshi));
        ((EditText) doctor.findViewById(R.id.tv_work_zhicheng)).setText("主治医师");
        ((EditText) doctor.findViewById(R.id.ed_user_name)).setText("李护士");
        tap(doctor.findViewById(R.id.tv_zhengmian));
        pickPicture(doctor);
        tap(doctor.findViewById(R.id.tv_fanmian));
        pickPicture(doctor);
        tap(doctor.findViewById(R.id.tv_next));
        SettledBank bank = start(SettledBank.class, next(doctor));
        assertEquals("李护士", text(bank, R.id.ed_name));
        ((EditText) bank.findViewById(R.id.ed_bank_id)).setText("6222020000000000");
        ((EditText) bank.findViewById(R.id.ed_card_id)).setText("44010419900101123");
        tap(bank.findViewById(R.id.button_next));
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) bank.findViewById(R.id.ed_card_id)).setText("440104199001011234");
        tap(bank.findViewById(R.id.tv_zhengmian));
        pickPicture(bank);
        tap(bank.findViewById(R.id.tv_fanmian));
        pickPicture(bank);
        tap(bank.findViewById(R.id.button_next));
        settle();
        assertEquals(ActivityHomePageMain.class.getName(), next(bank).getComponent().getClassName());

        service = start(ActivityMyService.class, null);
        assertEquals("已认证", text(service, R.id.tv_settled_doc_status));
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
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        service = start(ActivityMyService.class, null);
        assertEquals("已认证", text(service, R.id.tv_settled_name_status));
    }
}
