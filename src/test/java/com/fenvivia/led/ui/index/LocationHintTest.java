/*
 * With location services off, launching MainActivity shows the gps_permission dialog. Its right
 * button opens the location settings screen, and its left button closes MainActivity.
 */
package com.fenvivia.led.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import com.fenvivia.led.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity with location services off asks to turn them on. */
@RunWith(RobolectricTestRunner.class)
public class LocationHintTest {
    private final AppHost host = new AppHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Launches MainActivity on the shared host, checks the dialog text and presses the given
     * button.
     */
    private Activity launchAndClick(int button) {
        Activity main = host.launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(com.fenvivia.led.R.string.gps_permission),
                ((TextView) dialog.findViewById(com.library.R.id.tv_content)).getText().toString());
        dialog.findViewById(button).performClick();
        return main;
    }

    @Test
    public void locationOffAsksToOpenSettings() {
        shadowOf(host.app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        Activity main = launchAndClick(com.library.R.id.btn_right);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Location is still off for the second launch, so the dialog appears again.
        assertTrue(launchAndClick(com.library.R.id.btn_left).isFinishing());
    }
}
