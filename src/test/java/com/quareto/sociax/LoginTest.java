/*
 * Robolectric tests of logging in from the launcher. A good password must set the current user,
 * start home and finish the launcher; the next launch must skip the login form. A wrong password
 * must leave no user and start nothing, and must show the server's message as a toast.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoActivity;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Enters the fixed phone number and the given password, then settles so the server reply is
     * handled before the test checks anything.
     */
    private QuaretoActivity launchAndLogin(String password) {
        QuaretoActivity launcher = start(QuaretoActivity.class, null);
        ((EditText) launcher.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) launcher.findViewById(R.id.ed_password)).setText(password);
        launcher.findViewById(R.id.btn_login).performClick();
        settle();
        return launcher;
    }

    @Test
    public void loginFromLauncherOpensHomeAndNextStartSkipsLogin() {
        QuaretoActivity launcher = launchAndLogin("123456");
        assertEquals("张医生", Quareto.getCurrentUser().getUserName());
        Intent home = next(launcher);
        assertEquals(ActivityHomePageMain.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Only the in-memory user is cleared, so the relaunch must restore the session from what
        // login stored and go straight to home.
        Quareto.setCurrentUser(null);
        QuaretoActivity again = start(QuaretoActivity.class, null);
        assertEquals(ActivityHomePageMain.class.getName(), next(again).getComponent().getClassName());
        assertEquals(1, Quareto.getCurrentUser().getUid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        QuaretoActivity launcher = launchAndLogin("bad");
        assertNull(Quareto.getCurrentUser());
        // next yields null here because the failed login started no activity.
        assertNull(next(launcher));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
