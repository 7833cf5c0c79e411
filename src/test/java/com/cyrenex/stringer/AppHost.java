/*
 * Launches the app's launcher activity under Robolectric with a StubServer acting as the HTTPS
 * proxy. It then prints every visible text view of the first screen and renders the decor view
 * into a PNG file. start resolves the launch intent through the package manager, builds that
 * activity class through its full setup lifecycle and idles the main looper, so print walks and
 * screenshot draws a settled tree. The server is stopped in the finally block, so a failing launch
 * never leaves it listening.
 */
package com.cyrenex.stringer;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/**
 * Starts the app in its host: launches the manifest's launcher activity under Robolectric, with
 * the stand-in server running, prints what the first screen shows and writes
 * target/first-screen.png. Not part of the test suite; the README shows how to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; useAsProxy runs before the activity is built,
        // so the screen's first requests already go through it.
        StubServer server = StubServer.start(0);
        server.useAsProxy();
        try {
            Intent launch = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Work queued on the main looper during setup, such as posted layout or callbacks,
            // runs here before the screen is read.
            TestSupport.idle();

            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            screenshot(activity.getWindow().getDecorView(), new File("target/first-screen.png"));
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden
        // children of a visible group are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint in parentheses, e.g. an empty field hinted
            // Password prints "(Password)"; with no hint it prints "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws IOException {
        // The size comes from the laid-out root, so this needs the setup and idle above;
        // createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
