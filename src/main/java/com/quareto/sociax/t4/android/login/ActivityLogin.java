/*
 * Logs in with phone and password, or passes phone and SMS code on to ActivityMyRegister for
 * sign-up. login hands the credentials to DepartmentListApi.login with loginListener. That
 * listener finishes login only on a one-element ListData: it sets the current user, stores the
 * user locally and replaces this screen with the home page.
 */
package com.quareto.sociax.t4.android.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;

/**
 * 登录：手机号和密码；注册：手机号和验证码
 */
public class ActivityLogin extends BaseActivity {

    protected EditText phoneEdit;
    protected EditText passwordEdit;
    protected EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        passwordEdit = (EditText) findViewById(R.id.ed_password);
        codeEdit = (EditText) findViewById(R.id.ed_code);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    /**
     * 注册：手机号和短信验证码交给完善资料页
     */
    private void register() {
        // Nothing is checked against the server here; the phone and code are only forwarded.
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入手机号和验证码");
            return;
        }
        Intent intent = new Intent(this, ActivityMyRegister.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        // The password is not trimmed, unlike the phone, so leading and trailing spaces stay part
        // of it.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入手机号和密码");
            return;
        }
        new Api.DepartmentListApi().login(phone, password, loginListener);
    }

    /*
     * 登录接口的回调：先取得用户，再读取完整资料
     */
    final ApiCallbackHolder.ApiCallback loginListener = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            if (data instanceof ModelUser) {
                // Passing this as the callback routes the full-profile reply back into this same
                // onSuccess, where it takes the ListData branch.
                new Api.UserInfoApi().loadUserInfo((ModelUser) data, this);
            } else if (data instanceof ListData && ((ListData) data).size() == 1) {
                ModelUser user = (ModelUser) ((ListData) data).get(0);
                Quareto.setCurrentUser(user);
                UserSqlHelper userSql = UserSqlHelper.getInstance(ActivityLogin.this);
                // Saves the user locally with true as the second argument. The name is added to
                // the site-user list only once, because hasUname skips names already there on
                // later logins.
                userSql.addUser(user, true);
                if (!userSql.hasUname(user.getUserName())) {
                    userSql.addSiteUser(user.getUserName());
                }
                // finish removes the login screen, so Back from the home page does not return
                // here.
                startActivity(new Intent(ActivityLogin.this, ActivityHomePageMain.class));
                finish();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            // String.valueOf shows "null" when the error object is null.
            ToastUtils.showToast(String.valueOf(errorMsg));
        }
    };
}
