/*
 * Walks the app's screens in a single Robolectric run as a chain of started intents, beginning
 * from one named screen. Each intent is resolved through the package manager. A screen in this
 * package is built and idled, and whatever it starts becomes the next intent; any other intent is
 * only printed. When nothing more is started, the recursive print writes out the last opened
 * screen's visible view tree.
 */
package com.cyrovex.borderlight;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test of a job): does the host's part. Launches the launcher activity SplashScreen,
 * or the one named by -Dactivity=..., lets the main looper run past the splash, opens each screen
 * of this app that the shown screen starts, and prints the screen that then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The splash is the default; any full class name given in the activity system property
        // replaces it.
        String name = System.getProperty("activity", "com.cyrovex.borderlight.makeup.SplashScreen");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, name);
        Activity screen = null;
        while (intent != null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // Intents that resolve to nothing or to another package are reported, not opened.
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                System.out.println("Started outside the app: " + intent);
            } else {
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, intent).setup().get();
                System.out.println("Opened " + type.getName());
                // Two seconds of main-looper time lets delayed starts, such as the splash's, fire
                // before the next intent is read.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            }
            // The loop ends once a screen starts nothing further.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Screen now showing: " + screen.getClass().getName()
                + (screen.isFinishing() ? " (finishing)" : ""));
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // Views that are not shown are skipped along with their whole subtree.
        if (!view.isShown()) {
            return;
        }
        // An id of zero or below, including View.NO_ID (-1), gets no name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
