/*
 * Drives the first screen for inspection by hand rather than by assertion. It builds the activity,
 * pumps the main looper until the inherited shown() reports a screen, then prints that screen and
 * renders the window to a PNG.
 */
package com.veltera;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part of the start (README): launches Activity01Login against the running game-server
 * stand-in, lets the Init answer arrive, prints the shown screen's texts and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

    /**
     * Left empty, so this test starts no server itself and talks to one that is already listening.
     */
    @Override
    public void startServer() {
    }

    @Test
    public void start() throws Exception {
        act = Robolectric.buildActivity(Activity01Login.class).setup().get();
        // Polls at most 200 times with 25 ms sleeps, running queued main-thread work each round.
        // If no screen appears, it carries on and prints null.
        for (int i = 0; i < 200 && shown() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        idle();
        System.out.println("Shown screen: " + shown());
        System.out.println("Texts: " + texts());
        View root = act.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
