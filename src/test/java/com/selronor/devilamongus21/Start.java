/*
 * Starts the app's launcher activity under Robolectric with native graphics. It replays the
 * comma-separated steps from the steps system property on the topmost window, where each step is
 * back, or a view id, class name or text to tap. It then prints the visible views of the final
 * window and saves that window as target/screen.png. MainActivityTest shares top, tap and find.
 * top first runs pending main-looper work, so windows opened by a click are present before
 * anything reads them.
 */
package com.selronor.devilamongus21;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.List;

/** The app's start (see README), not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Sends log lines, including those from the stubs, to standard output during the run.
        ShadowLog.stream = System.out;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.selronor.devilamongus21");
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
        // With no property set, split yields one empty step, which is skipped.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.equals("back"))
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                    top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            else if (!step.isEmpty())
                tap(top(), step);
        }
        View top = top();
        // A null step only prints the tree and matches nothing.
        find(top, null);
        // A window with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(top.getWidth(), top.getHeight(), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static View top() {
        // Runs queued main-thread tasks so that a dialog shown by the last click is attached.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The last window view is the most recently added one, such as an open dialog above the
        // activity.
        return windows.get(windows.size() - 1);
    }

    static boolean tap(View root, String step) {
        View view = find(root, step);
        // Climbs from the match to the nearest clickable ancestor, such as a clickable layout
        // around a TextView.
        while (view != null && !view.isClickable())
            view = (View) view.getParent();
        // Returns false when nothing matched.
        return view != null && view.performClick();
    }

    /** The first shown view with that id, class or text; with no step, prints them all. */
    static View find(View view, String step) {
        // A view with no positive id gets an empty id name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // When printing, ViewGroups without text are skipped as plain containers. When matching,
        // the id and simple class name must be equal, while the text needs only to start with the
        // step, so an empty step matches the first view reached.
        if (step == null && !(view instanceof ViewGroup && text.isEmpty()))
            System.out.println(view.getClass().getSimpleName() + " #" + id + " " + text);
        else if (step != null && (step.equals(id) || step.equals(view.getClass().getSimpleName()) || text.startsWith(step)))
            return view;
        View found = null;
        // Depth-first over shown children only, stopping at the first match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (((ViewGroup) view).getChildAt(i).isShown())
                found = find(((ViewGroup) view).getChildAt(i), step);
        return found;
    }
}
