/*
 * Runs the app once as a phone would: starts App's server, opens the manifest's launcher activity,
 * follows each activity it starts over five rounds of App.pass(1000), then prints the visible
 * texts of the final screen and draws it into a PNG. texts walks the view tree depth first to
 * build the printed summary.
 */
package com.tortelio.ojofleet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the stand-in server, launches
 * the manifest's launcher activity as a phone would, lets the app run, prints the screen that shows
 * and what it says, and saves a screenshot to target/screenshot.png. Not named like a test, so the
 * normal test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        App.startServer();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher, so the class to build is looked up from
        // its component rather than fixed here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started: " + activity.getClass().getSimpleName() + " " + texts(activity.getWindow().getDecorView()));
        for (int second = 0; second < 5; second++) {
            App.pass(1000);
            // The real-time sleep lets background work such as server replies post its result;
            // getNextStartedActivity consumes the intent, so each start is followed once.
            Thread.sleep(200);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + texts(screen));
        // Sized to the laid-out decor view; NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        App.stopServer();
    }

    private static String texts(View view) {
        // An invisible view drops its whole subtree, so hidden parts add no text.
        if (view.getVisibility() != View.VISIBLE)
            return "";
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(texts(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
