/*
 * Each test seeds the host's local release server (one release, none, or the server stopped) or a
 * cached result in Hawk. It then starts the update check, either by launching the main screen or
 * by tapping update in Settings. Finally it checks what the user sees: the dialog and its buttons,
 * a toast, the VIEW intent for the download URL, whether the screen finishes, and whether
 * last_check_update was written.
 */
package com.fenvivia.led.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.fenvivia.led.ui.index.dto.UpdateDto;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app update check from MainActivity's launch and from Settings > update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Served as the release's download URL and expected back as the data of the VIEW intent when
     * the update is accepted.
     */
    private static final String URL = "http://127.0.0.1:18080/files/app.apk";
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Waits through idleUntil for any dialog, then fails unless its text names version 2.0, the
     * version release() adds; the dialog is returned so the caller can press its buttons.
     */
    private static Dialog updateDialog() {
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 2.0 is available. Update now?", ((TextView) dialog.findViewById(com.library.R.id.tv_content)).getText().toString());
        return dialog;
    }

    /**
     * Sends an ACTION_OUTSIDE touch straight to the dialog; a false result shows the dialog stayed
     * up, which is what a forced update must do.
     */
    private static boolean closesOnTouchOutside(Dialog dialog) {
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        return !dialog.isShowing();
    }

    /**
     * Leaves exactly one release on the server, version "2.0" at URL, passing isForce through so
     * that null and 1 give the two cases the tests compare.
     */
    private void release(Integer isForce) {
        host.server().clearReleases();
        host.server().addRelease(1, 2, "2.0", URL, isForce);
    }

    /**
     * Returns the Settings activity so a test can check whether the forced dialog finishes it.
     */
    private Activity settings(Activity main) {
        main.findViewById(R.id.setting).performClick();
        Activity settings = host.next(main);
        settings.findViewById(R.id.update).performClick();
        return settings;
    }

    @Test
    public void launchFindsNewerVersionAndOpensItsUrl() {
        release(null); // no force flag: not forced
        Activity main = host.launchMain();
        Dialog dialog = updateDialog();
        dialog.findViewById(com.library.R.id.btn_right).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL, view.getDataString());
        // A check made from launch stores a positive time stamp.
        assertTrue((Long) Hawk.get("last_check_update", 0L) > 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateFromSettingsCannotBeSkipped() {
        // A fresh time stamp together with the single-dialog check below requires the launch not
        // to raise its own dialog; the one seen comes from the Settings tap.
        Hawk.put("last_check_update", System.currentTimeMillis());
        release(1);
        Activity settings = settings(host.launchMain());
        Dialog dialog = updateDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(closesOnTouchOutside(dialog));
        dialog.findViewById(com.library.R.id.btn_left).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cachedForcedUpdateShownWithoutAsking() {
        UpdateDto cached = new UpdateDto();
        cached.version = "2.0";
        cached.versionCode = 2;
        cached.url = URL;
        cached.isForce = 1;
        Hawk.put("last_version", cached);
        // With the server stopped, the dialog can only come from the release cached under
        // last_version.
        host.server().stop();
        Activity main = host.launchMain();
        // Taken right after launch without idling, so updateDialog must return this same dialog:
        // the cached forced update appears during launch itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(dialog, updateDialog());
        assertFalse(closesOnTouchOutside(dialog));
        dialog.findViewById(com.library.R.id.btn_left).performClick();
        assertTrue(main.isFinishing());
        // Stays at its default of 0, as no check reached the server.
        assertEquals(0L, (long) Hawk.get("last_check_update", 0L));
    }

    @Test
    public void equalVersionIsQuietOnLaunchAndToastedInSettings() {
        // No release() here, so the server keeps the releases the host started it with.
        Activity main = host.launchMain();
        assertTrue(AppHost.idleUntil(() -> (Long) Hawk.get("last_check_update", 0L) > 0));
        // Read only after the time stamp is written, so the launch check has finished without a
        // toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        settings(main);
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("You already have the latest version", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noReleaseOnLaunchToasts() {
        // With no release at all the launch check does toast, unlike the equal-version launch
        // above.
        host.server().clearReleases();
        host.launchMain();
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("You already have the latest version", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failureInSettingsToastsTheCode() {
        // A stopped server makes the Settings check fail, and the toast ends with the error code
        // in parentheses, here -1.
        host.server().stop();
        settings(host.launchMain());
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("You already have the latest version (-1)", ShadowToast.getTextOfLatestToast());
    }
}
