/*
 * Runs the real launch path under Robolectric. It starts the in-process backend, builds
 * WelcomeAty, lets its delay pass, then builds the home screen from the intent WelcomeAty started.
 * Once the lesson tab has logged a backend reply, it prints the visible texts and renders the
 * decor view into a PNG.
 */
package com.priterio.univstarUnion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priterio.univstarUnion.home.HomeFragmentAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: `mvn -q test -Dtest=AppStart`. Launches WelcomeAty against the backend,
 * lets the splash open the home screen, prints its texts and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        System.out.println("backend: " + System.getProperty("univstar.server"));
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        // Two seconds of main-looper time let the splash start the home screen, as LaunchTest
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        final HomeFragmentAty home = Robolectric.buildActivity(HomeFragmentAty.class,
                shadowOf(welcome).getNextStartedActivity()).setup().get();
        // A log under either tag counts as the reply having arrived; after 10 s, waitUntil fails
        // the test.
        Backend.waitUntil(() -> !ShadowLog.getLogsForTag("TAGTAG-->").isEmpty()
                || !ShadowLog.getLogsForTag("TAGTAGTAG--->").isEmpty());
        View screen = home.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // try-with-resources closes the file even if compress throws, and the target directory
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/home.png");
    }

    private static void print(View view) {
        // Skips hidden views and views with no on-screen area, and recurses depth-first so texts
        // print in layout order.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
