package com.quareto.sociax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/** Starts the stub server once on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new StubServer(0);
        }
        server.reset();
        Quareto.setCurrentUser(null);
        Quareto.setHomePageType("");
        System.setProperty("quareto.server", server.getUrl());
    }

    /** Lets the background requests finish and runs their callbacks on the main thread. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a seeded user in through the login screen's own request and stores it as the app does. */
    protected static ModelUser loginAs(String phone) {
        Activity login = Robolectric.buildActivity(com.quareto.sociax.t4.android.login.ActivityLogin.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.lanyes.sociax.android.R.id.ed_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.lanyes.sociax.android.R.id.ed_password)).setText("123456");
        login.findViewById(com.lanyes.sociax.android.R.id.btn_login).performClick();
        settle();
        return Quareto.getCurrentUser();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
