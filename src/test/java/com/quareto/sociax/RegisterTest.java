/*
 * Robolectric tests of account registration from the launcher. Step one takes a password and its
 * confirmation, and mismatched values must keep step two hidden. Step two collects a profile
 * through pick dialogs, a region picker, a school search returned by activity result, and an
 * avatar picture; missing hometown is refused with a toast. Sending first fails against an
 * unreachable server address, which must show a failure toast and dismiss the progress dialog.
 * Sending again against the test server must log the new account in, store its profile, upload the
 * avatar and open home with a new_user flag.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoActivity;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.biangen.ActivitySchool;
import com.quareto.sociax.t4.android.login.ActivityMyRegister;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class RegisterTest extends AppTestBase {

    /**
     * Enters a phone number and verification code on the launcher, then starts the register screen
     * it launches.
     */
    private ActivityMyRegister openFromLauncher() {
        QuaretoActivity launcher = start(QuaretoActivity.class, null);
        ((EditText) launcher.findViewById(R.id.ed_phone)).setText("13900000009");
        ((EditText) launcher.findViewById(R.id.ed_code)).setText("2468");
        launcher.findViewById(R.id.btn_register).performClick();
        return start(ActivityMyRegister.class, next(launcher));
    }

    /**
     * The two password fields carry the ids ed_phone and ed_phone_again on this screen; the same
     * next-step button advances each step.
     */
    private static void passwords(Activity register, String first, String second) {
        ((EditText) register.findViewById(R.id.ed_phone)).setText(first);
        ((EditText) register.findViewById(R.id.ed_phone_again)).setText(second);
        register.findViewById(R.id.bt_next_step).performClick();
    }

    @Test
    public void differentPasswordsAreRefused() {
        ActivityMyRegister register = openFromLauncher();
        passwords(register, "abc123", "abc124");
        assertEquals("请确认您的密码", ShadowToast.getTextOfLatestToast());
        // A mismatch must show a toast and leave step two hidden.
        assertEquals(View.GONE, register.findViewById(R.id.ll_step_two).getVisibility());
    }

    @Test
    public void newAccountWithPickedProfileAndAvatarLogsInAndOpensHome() throws Exception {
        ActivityMyRegister register = openFromLauncher();
        passwords(register, "abc123", "abc123");
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_step_two).getVisibility());
        ((EditText) register.findViewById(R.id.ed_name)).setText("王医生");
        ((EditText) register.findViewById(R.id.ed_intro)).setText("擅长骨科");

        register.findViewById(R.id.lin_user_sex).performClick();
        // Sex is chosen first, so the hometown check below is the one that blocks progress.
        pickInDialog(1);
        register.findViewById(R.id.bt_next_step).performClick();
        assertEquals("请选择家乡", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.ll_city).performClick();
        pickRegion(register);
        assertEquals("广东省 广州市 越秀区", ((TextView) register.findViewById(R.id.tv_hometown)).getText().toString().trim());
        register.findViewById(R.id.lin_work_city).performClick();
        // The same region picker fills the work city as it did the hometown.
        pickRegion(register);
        register.findViewById(R.id.lin_work_hospital).performClick();
        pickInDialog(0);
        assertEquals("广州市第一人民医院", ((TextView) register.findViewById(R.id.tv_hospital)).getText().toString());
        register.findViewById(R.id.lin_department).performClick();
        pickInDialog(1);
        assertEquals("外科", ((TextView) register.findViewById(R.id.tv_department)).getText().toString());
        register.findViewById(R.id.lin_good_work).performClick();
        pickInDialog(0);
        assertEquals("骨折", ((TextView) register.findViewById(R.id.tv_good)).getText().toString());

        register.findViewById(R.id.ll_school).performClick();
        // The school screen is started for result, searched, picked from, and its result handed
        // back, filling the school field on the register screen.
        ActivitySchool school = startForResult(register, ActivitySchool.class);
        ((EditText) school.findViewById(R.id.ed_school)).setText("中山");
        settle();
        ((ListView) school.findViewById(R.id.list)).performItemClick(null, 0, 0);
        returnResult(register, school);
        assertEquals("中山大学医学院", ((TextView) register.findViewById(R.id.ed_school)).getText().toString());

        // The fixture picture is created before the face tap, so pickPicture has a file to return.
        pictureFile("face.png");
        register.findViewById(R.id.tv_face).performClick();
        pickPicture(register);

        // Port 1 on localhost refuses connections, so the request fails. The assertions show the
        // app reads this property when it sends.
        System.setProperty("quareto.server", "http://127.0.0.1:1");
        register.findViewById(R.id.bt_next_step).performClick();
        settle();
        assertEquals("注册失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Points back at the test server so the second attempt succeeds.
        System.setProperty("quareto.server", server.getUrl());

        register.findViewById(R.id.bt_next_step).performClick();
        settle();
        assertEquals("王医生", Quareto.getCurrentUser().getUserName());
        // Checks what the server stored for the new uid, not just what the client shows.
        com.google.gson.JsonObject stored = server.userData(Quareto.getCurrentUser().getUid());
        assertEquals("擅长骨科", stored.get("intro").getAsString());
        assertEquals("1", stored.get("hos_id").getAsString());
        // The avatar URL must point at an uploaded file on the server.
        assertTrue(Quareto.getCurrentUser().getAvatar().contains("/files/"));
        Intent home = next(register);
        assertEquals(ActivityHomePageMain.class.getName(), home.getComponent().getClassName());
        // Home is told the account is new through a boolean extra.
        assertTrue(home.getBooleanExtra("new_user", false));
    }
}
