/*
 * Runs under Robolectric with native graphics so the decor view really draws into the bitmap.
 * start() takes a server and the launched activity from Flow, points a SignIn screen at the
 * server, walks the view tree through print, and only then draws and saves it.
 */
package com.obsavik.keepinmind.LogOperation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsavik.keepinmind.Flow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.BackendStub;

/**
 * The app's start here (not a test: `mvn -B test -Dtest=StartApp`): with the backend stand-in on
 * loopback, it opens the launcher activity through the launcher intent, prints its views and saves
 * what it shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStub server = Flow.server();
        Activity activity = Flow.launch();
        // Only a SignIn launcher is redirected; the server answers signin.php with "OK" just for a
        // stored id and password pair, so an id never registered through insertUser.php gets "No".
        if (activity instanceof SignIn) {
            ((SignIn) activity).signInUrl = server.url("signin.php");
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + ", backend at " + server.url(""));
        print(root, "");
        // Sized from the laid-out decor view; Bitmap.createBitmap rejects a width or height of
        // zero, so the window must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    /**
     * Depth-first dump, one line per view, each level indented two spaces more, e.g. `  TextView
     * #title "Hi"`.
     */
    private static void print(View view, String indent) {
        // View.NO_ID is -1, so views without an id print no "#name".
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
