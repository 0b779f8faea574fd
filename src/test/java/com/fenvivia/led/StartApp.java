/*
 * Runs the Screen test through JUnitCore as a plain program. It sets up the host, launches the app
 * and prints every visible text of the screen and its open dialogs. Where native graphics exist,
 * it draws the screen and its dialogs into one PNG. The exit code reports whether the test passed.
 */
package com.fenvivia.led;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host, Robolectric, doing only Android's part: the server stand-in, the
 * Application and the launcher activity from the manifest, BackDataService bound, the LED stand-in
 * in range. Prints the texts on screen and saves target/screen.png. Run by the README's start command.
 */
public class StartApp {

    /**
     * Robolectric's native graphics, which the screenshot needs, has no build for Linux on Arm.
     */
    static final boolean SCREENSHOT = !(System.getProperty("os.name").startsWith("Linux")
            && System.getProperty("os.arch").matches("aarch64|arm64"));

    public static void main(String[] args) {
        if (SCREENSHOT) {
            // Set before JUnitCore runs, so Robolectric picks native graphics when it sets up the
            // test environment.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void start() throws Exception {
            // Bluetooth and the bound service are ready before launch, so the app finds them when
            // it starts.
            AppHost host = new AppHost().bluetooth();
            // The device is put in range before launch, so a scan at startup can see it.
            host.device("SageLink");
            Activity activity = host.launch();
            // Runs work the launch posted to the main looper, so texts and dialogs are in place
            // before printing.
            AppHost.idle();
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(decor);
            List<Dialog> dialogs = new ArrayList<>();
            // The shown list also holds dialogs that have since closed, so only those still
            // showing are printed and drawn.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    dialogs.add(dialog);
                    System.out.println("== " + dialog.getClass().getSimpleName());
                    print(dialog.getWindow().getDecorView());
                }
            }
            if (SCREENSHOT) {
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                decor.draw(canvas);
                for (Dialog dialog : dialogs) {
                    View view = dialog.getWindow().getDecorView();
                    WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                    // A dim layer covers the screen under each dialog. For example, dimAmount 0.5
                    // gives alpha (int)127.5 = 127.
                    canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                    Rect at = new Rect();
                    // Places the dialog by its gravity inside the screen rectangle. For example,
                    // with CENTER, a 600x300 dialog on a 1080x1920 screen lands at left 240, top
                    // 810.
                    Gravity.apply(lp.gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), at);
                    // save and restore limit the translation to this dialog, so the next one
                    // starts from the origin.
                    canvas.save();
                    canvas.translate(at.left, at.top);
                    view.draw(canvas);
                    canvas.restore();
                }
                // The path is relative to the working directory, and the target folder must
                // already exist or the stream throws.
                File file = new File("target", "screen.png");
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + file.getAbsolutePath());
            } else {
                System.out.println("screenshot: none (Robolectric has no native graphics for Linux on Arm)");
            }
            host.close();
        }

        /**
         * Walks the view tree depth first. It skips hidden subtrees and prints each TextView with
         * non-empty text.
         */
        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
