/*
 * Runs firmware updates end to end under Robolectric. upgrade opens the screen of a connected
 * SageLink with storage ready and taps the upgrade button. confirm accepts the ConfirmDialog and
 * returns the UpgradeLoadingDialog, and done checks the finished state. Updates start from the LED
 * screen, from a release naming a bundled image, and from a PPlusOTA device picked in the scan
 * dialog. Download failures must leave the error text showing and the screen open.
 */
package com.fenvivia.led.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

/** Firmware update from the LED screen and from a PPlusOTA device in the scan dialog. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost().bluetooth();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The LED screen of a connected LED, with the upgrade button tapped (storage allowed). */
    private Activity upgrade() {
        host.device("SageLink");
        Activity second = host.ledScreen();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        second.findViewById(R.id.upgrade).performClick();
        return second;
    }

    /** Confirms the update prompt and returns the loading dialog. */
    private Dialog confirm() {
        // Waits for the prompt, presses its confirm button, then waits until the loading dialog
        // becomes the latest dialog.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeLoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    private static void done(Activity screen, Dialog loading) {
        // Success means all of these: the screen finishes, the bar reads 100, the text shows
        // 100.00%, the ota_ok toast appears, and the loading dialog is closed.
        assertTrue(AppHost.idleUntil(screen::isFinishing));
        assertEquals(100, ((ProgressBar) loading.findViewById(R.id.progress)).getProgress());
        assertEquals(screen.getString(R.string.send_progress, "100.00%"), text(loading));
        assertEquals(screen.getString(R.string.ota_ok), ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void upgradeFromLedScreen() {
        Activity second = upgrade();
        done(second, confirm());
    }

    /** A release that names a bundled image instead of a web address. */
    @Test
    public void upgradeFromBundledImage() {
        // The default releases are replaced by one whose address is the name data.json rather than
        // an http URL.
        host.server().clearReleases();
        host.server().addRelease(3, 2, "V1.1", "data.json", 0);
        Activity second = upgrade();
        done(second, confirm());
    }

    @Test
    public void upgradeFromScanDialog() {
        // Only the PPlusOTA device is registered in this test, so row 0 of the scan list is that
        // device. Confirming it leads to the update prompt over the main screen.
        host.device("PPlusOTA");
        Activity main = host.launchMain();
        main.findViewById(R.id.btn_blueth).performClick();
        AppHost.idle();
        Dialog scan = ShadowDialog.getLatestDialog();
        ((ViewGroup) scan.findViewById(R.id.rv_main)).getChildAt(0).performClick();
        scan.findViewById(R.id.btn_right).performClick();
        done(main, confirm());
    }

    @Test
    public void errorsEndInOtaError() throws Exception {
        host.server().clearReleases();
        // The release points at /files/none.bin on the test server's port. The expected outcome is
        // that the loading dialog ends on ota_error.
        host.server().addRelease(3, 2, "V1.1", "http://127.0.0.1:" + AppHost.PORT + "/files/none.bin", 0);
        Activity second = upgrade();
        Dialog loading = confirm();
        String error = second.getString(R.string.ota_error);
        assertTrue(AppHost.idleUntil(() -> error.equals(text(loading))));
        // The left button closes the failed dialog before the second attempt.
        loading.findViewById(R.id.btn_left).performClick();

        // A second server on an ephemeral loopback port answers every path with 200 and no body.
        // Length -1 tells HttpServer that no body follows.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        try {
            // A newer release, V1.2, pointing at the empty server is added alongside the first.
            host.server().addRelease(3, 3, "V1.2", "http://127.0.0.1:" + empty.getAddress().getPort() + "/fw.bin", 0);
            second.findViewById(R.id.upgrade).performClick();
            Dialog retrying = confirm();
            assertTrue(AppHost.idleUntil(() -> error.equals(text(retrying))));
            // Two more seconds of looper time close the error dialog without a tap, while the LED
            // screen stays open.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(retrying.isShowing());
            assertFalse(second.isFinishing());
        } finally {
            // Stopping with delay 0 releases the port even when an assertion has failed.
            empty.stop(0);
        }
    }
}
