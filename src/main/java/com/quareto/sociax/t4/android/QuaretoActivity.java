/*
 * Launch screen built on the login screen. When a logged-in user is saved in the local database,
 * that user becomes the current user and the home page opens in place of the login.
 */
package com.quareto.sociax.t4.android;

import android.content.Intent;
import android.os.Bundle;

import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.login.ActivityLogin;
import com.quareto.sociax.t4.model.ModelUser;

/**
 * 启动页：已保存登录用户时直接进入首页，否则显示登录
 */
public class QuaretoActivity extends ActivityLogin {

    private static QuaretoActivity instance;

    public static QuaretoActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Runs after super.onCreate has set up the login screen. finish then removes that screen,
        // so back does not return to it.
        ModelUser user = UserSqlHelper.getInstance(this).getLoggedInUser();
        if (user != null) {
            Quareto.setCurrentUser(user);
            startActivity(new Intent(this, ActivityHomePageMain.class));
            finish();
        }
    }
}
