/*
 * Base for Robolectric tests that drive real screens against a local stub server. Before each test
 * the one shared server is reset and the app's user and home page type are cleared. Helpers start
 * activities under tracked controllers, tap views, pass results between screens and call settle so
 * background requests can return. After each test the tracked screens are closed, newest first.
 * Screens must be opened through start for teardown to close them.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the stub server once on a free port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server serves every test in the run; it is created on the first test and only
     * reset after that.
     */
    protected static StubServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, so runs do not clash over a fixed one.
            server = new StubServer(0);
        }
        server.reset();
        // controllers is static too; clearing it keeps the previous test's screens out of this
        // test's teardown.
        controllers.clear();
        Quareto.setCurrentUser(null);
        Quareto.setHomePageType("");
        System.setProperty("quareto.server", server.getUrl());
    }

    /**
     * Runs what the test's last taps posted, such as ButterKnife turning clicks back on for the next
     * test, then closes the screens still open, the last first, as leaving the app does.
     */
    @After
    public void drainMainThread() {
        // Settles before closing, so callbacks and clicks posted by the last steps run while the
        // screens are still alive.
        settle();
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            // close may already have destroyed some screens; they are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        settle();
    }

    /** Lets the background requests finish and runs their callbacks on the main thread. */
    protected static void settle() {
        // Ten rounds of running the main looper and sleeping 30 ms give background work about 300
        // ms, and the final idle runs what arrived during the last sleep. Slower requests are not
        // waited for.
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
        // The login screen is built directly, not through start, so teardown does not close it.
        Activity login = Robolectric.buildActivity(com.quareto.sociax.t4.android.login.ActivityLogin.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.lanyes.sociax.android.R.id.ed_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(com.lanyes.sociax.android.R.id.ed_password)).setText("123456");
        login.findViewById(com.lanyes.sociax.android.R.id.btn_login).performClick();
        settle();
        // Still null, as set before each test, if the login did not store a user.
        return Quareto.getCurrentUser();
    }

    /**
     * Every screen opened through start, in order; teardown walks the list backwards.
     */
    private static final java.util.List<ActivityController<?>> controllers = new java.util.ArrayList<>();

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // Registered before setup runs create, start and resume, so teardown sees it.
        controllers.add(controller);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    /** Closes a started screen the way the system does: pause, stop, destroy. */
    protected static void close(Activity activity) {
        // Matches by identity and leaves the controller in the list; teardown's isDestroyed check
        // skips it later.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
            }
        }
        settle();
    }

    protected static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call returns the next intent or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a row of the list in the dialog shown last (pickers, action sheets). */
    protected static void pickInDialog(int position) {
        // Uses the first ListView anywhere in the latest dialog's view tree, and passes the
        // position as the id too.
        android.view.View list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((ListView) list).performItemClick(null, position, position);
        settle();
    }

    /** The home's My tab, open. */
    protected static android.support.v4.app.Fragment myTab() {
        com.quareto.sociax.t4.android.biangen.ActivityHomePageMain home =
                start(com.quareto.sociax.t4.android.biangen.ActivityHomePageMain.class, null);
        // The home screen is started with no intent; its My entry is tapped and the fragment now
        // in the container is returned.
        tap(home.findViewById(com.lanyes.sociax.android.R.id.fl_bottom_my));
        settle();
        return home.getSupportFragmentManager().findFragmentById(com.lanyes.sociax.android.R.id.ll_container);
    }

    /** Opens the screen behind an entry of the My tab. */
    protected static <T extends Activity> T fromMyTab(int entry, Class<T> screen) {
        android.support.v4.app.Fragment tab = myTab();
        // The entry tap queues an intent on the home activity; next takes it and start opens the
        // target screen with it.
        tap(tab.getView().findViewById(entry));
        return start(screen, next(tab.getActivity()));
    }

    /** Taps a view and lets the main thread run what the tap posted (ButterKnife re-enables clicks there). */
    protected static void tap(android.view.View view) {
        // Walks from the view up through each parent that is a View and fails if any is not
        // VISIBLE, so a tap on something the user could not see is caught.
        for (android.view.View v = view; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
            assertEquals("a hidden view was tapped", android.view.View.VISIBLE, v.getVisibility());
        }
        view.performClick();
        // A single idle, not settle, so no time passes for background requests; follow with settle
        // when one must come back.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list up from its last row, once the pull before has ended. */
    protected static void pullUp(com.handmark.pulltorefresh.library.PullToRefreshListView pull) {
        // The clock moves on one second first; setSelection then brings the last row into view.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pull.getRefreshableView().setSelection(pull.getRefreshableView().getCount() - 1);
        settle();
        // A press at y 400 and a release at y 0 give the pull view a 400 px upward move.
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 400, 0));
        pull.onInterceptTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
    }

    /** The rows of a pull list, its header aside. */
    protected static int rows(com.handmark.pulltorefresh.library.PullToRefreshListView pull) {
        // An adapter count of 11 gives 10 rows.
        return pull.getRefreshableView().getAdapter().getCount() - 1;
    }

    /** The popup window shown last. */
    protected static android.view.View popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks the first region of each level in the location screen the activity asked for. */
    protected static void pickRegion(Activity from) {
        com.quareto.sociax.t4.android.user.ActivityEditLocationInfo location =
                startForResult(from, com.quareto.sociax.t4.android.user.ActivityEditLocationInfo.class);
        // Three taps on row 0, one per level, each followed by settle so the next level's rows can
        // load.
        for (int level = 0; level < 3; level++) {
            ((ListView) findList(location.getWindow().getDecorView())).performItemClick(null, 0, 0);
            settle();
        }
        returnResult(from, location);
    }

    /** The first list in a view tree. */
    protected static android.view.View findList(android.view.View view) {
        // Depth-first with children in order, so the first ListView met wins; null when the tree
        // has none.
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen that from asked a result of, as the system would. */
    protected static <T extends Activity> T startForResult(Activity from, Class<T> cls) {
        // Peeked, not taken: the request stays queued so returnResult can take it later.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        return start(cls, request.intent);
    }

    /** Hands the finished child's result back to from. */
    protected static void returnResult(Activity from, Activity child) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        // The child's result code and intent reach from's onActivityResult the way the system
        // would deliver them.
        shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * With the gallery/camera sheet shown: picks the first image of the pictures folder in the
     * gallery and lets the crop step return it, as the user would.
     */
    protected static void pickPicture(Activity from) {
        pickInDialog(0);
        me.nereo.multi_image_selector.MultiImageSelectorActivity gallery =
                startForResult(from, me.nereo.multi_image_selector.MultiImageSelectorActivity.class);
        ((ListView) findList(gallery.getWindow().getDecorView())).performItemClick(null, 0, 0);
        // If picking the image did not finish the gallery, the first child of the content root's
        // first view group is clicked to end it.
        if (!gallery.isFinishing()) {
            ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        }
        returnResult(from, gallery);
        Intent crop = shadowOf(from).getNextStartedActivityForResult().intent;
        // The crop request is answered with RESULT_OK and no data intent.
        shadowOf(from).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
    }

    /** A small image file in the pictures folder, as a user's gallery holds. */
    protected static File pictureFile(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // An 8×8 bitmap in one solid colour, written as PNG; PNG ignores the quality of 100.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
