/*
 * Opens one activity under Robolectric with native graphics on a fixed 360x640dp xhdpi screen,
 * lets it settle, then prints its visible view tree and writes the decor view to a PNG. show first
 * makes sure something answers on port 8080, so the screen's requests have a server to reach. It
 * then hands the root to dump, which walks the tree recursively and indents two spaces per level.
 */
package com.quareto.sociax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quareto.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (its name matches no surefire pattern): ScreenMain runs it to start one screen
 * as a person would, against the stub server on port 8080 (started here if none answers), print
 * the visible view tree and save a PNG. -Dactivity=fully.qualified.Activity -Dpng=out.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenCapture {

    @Test
    @SuppressWarnings("unchecked")
    public void show() throws Exception {
        // A connection that opens and closes at once shows a server is already listening. Only a
        // failed connection starts a StubServer on the same port.
        try {
            new Socket("127.0.0.1", 8080).close();
        } catch (java.io.IOException e) {
            new StubServer(8080);
        }
        // The activity property is required. Without it getProperty returns null and Class.forName
        // throws before any screen is built.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(System.getProperty("activity"));
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Twenty rounds of a 50 ms sleep followed by a main-looper idle give work done off the
        // main thread about a second to post its results back. The printed tree and the picture
        // then show loaded data rather than the first frame.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " " + root.getWidth() + "x" + root.getHeight());
        dump(root, 0);
        // createBitmap throws if the decor view was not laid out to a nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "screen.png")).getAbsoluteFile();
        // getAbsoluteFile guarantees a parent directory, so a relative name such as out/screen.png
        // has its folder created before the stream opens.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== PNG " + png);
    }

    private static void dump(View v, int depth) {
        // A view that is not VISIBLE, or whose on-screen rectangle is empty, is skipped together
        // with its whole subtree.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceName throws for ids missing from the resource table, such as
                // generated ones. Those ids print in hex instead.
                sb.append(" id=").append(v.getResources().getResourceName(v.getId()));
            } catch (RuntimeException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Position is relative to the window, followed by the laid-out size. For example, a view
        // at 0,75 measuring 360 by 48 prints [0,75 360x48].
        sb.append(" [").append(xy[0]).append(',').append(xy[1]).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
