/*
 * Drives the app under Robolectric against a simulated LED named SageLink. It checks four things:
 * that Bluetooth gets enabled and a device found and connected, what the LED screen reads and
 * writes, and how the command queue paces, resends, times out and reacts to link loss. setUp gives
 * each test a fresh AppHost with Bluetooth and tearDown closes it. Commands built by cmd fill the
 * writes and errors lists, and the assertions read them back. BlueCtlUtils.getInstance() holds the
 * shared connection state that the tests feed and query.
 */
package com.fenvivia.led.bluth.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanner;
import com.fenvivia.led.AppHost;
import com.fenvivia.led.R;
import com.fenvivia.led.bluth.cmd.ICmdCallback;
import com.fenvivia.led.bluth.cmd.LedSetingCmd;
import com.fenvivia.led.bluth.cmd.PowerCmd;
import com.fenvivia.led.dialog.ConfirmDialog;
import com.fenvivia.led.ui.index.DeviceScanDialog;
import com.fenvivia.led.ui.index.SecondLedActivity;
import com.orhanobut.hawk.Hawk;
import com.stub.device.LedDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Find and connect, the LED screen, LED commands, link upkeep.
 */
@RunWith(RobolectricTestRunner.class)
public class BleLinkTest {
    private AppHost host;
    private BluetoothAdapter adapter;
    private LedDevice led;
    /**
     * Holds the send times in nanoseconds, one for each getUuid call on a command from cmd.
     * CopyOnWriteArrayList lets callbacks add entries while the test reads them, without locking.
     */
    private final List<Long> writes = new CopyOnWriteArrayList<>();
    /**
     * Holds the error states passed to the callback of tracked commands, in the order they arrive.
     */
    private final List<Integer> errors = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        host = new AppHost().bluetooth();
        adapter = host.app.getSystemService(BluetoothManager.class).getAdapter();
        // Each test starts with SageLink registered, so a scan shows one row unless the test adds
        // another device.
        led = host.device("SageLink");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Reads which drawable resource the btn_led background was created from, through the
     * Robolectric shadow. The tests expect icon_led_select while connected and icon_led after the
     * link drops.
     */
    private int ledIcon(Activity main) {
        return shadowOf(main.findViewById(R.id.btn_led).getBackground()).getCreatedFromResId();
    }

    @Test
    public void findAndConnect() {
        // With the adapter off, the Bluetooth button first asks for it to be enabled, through
        // ACTION_REQUEST_ENABLE with request code 1000.
        shadowOf(adapter).setEnabled(false);
        Activity main = host.launchMain();
        main.findViewById(R.id.btn_blueth).performClick();
        ShadowActivity.IntentForResult prompt = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, prompt.intent.getAction());
        assertEquals(1000, prompt.requestCode);
        // The adapter is switched on before RESULT_OK is delivered, and the scan dialog is then
        // expected to be showing.
        shadowOf(adapter).setEnabled(true);
        shadowOf(main).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeviceScanDialog && dialog.isShowing());
        // Idling lets the scan fill the list before its rows are counted.
        AppHost.idle();
        ViewGroup list = dialog.findViewById(R.id.rv_main);
        assertEquals(1, list.getChildCount());
        assertEquals("SageLink", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // Picking the row and then pressing confirm starts the connection. idleUntil waits for
        // isConnect, after which the icon reads icon_led_select and the MAC is stored in Hawk
        // under match_mac.
        list.getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(AppHost.idleUntil(BlueCtlUtils.getInstance()::isConnect));
        assertEquals(R.drawable.icon_led_select, ledIcon(main));
        assertEquals(AppHost.MAC, Hawk.get("match_mac"));
    }

    /** Reopened after a later row was picked, the dialog finds fewer devices: confirm does nothing. */
    @Test
    public void reopenedScanStartsWithNoSelection() {
        // A second device with the same name is added as a scan result, so the list has two rows
        // and row 1 can be picked.
        BluetoothDevice other = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        shadowOf(other).setName("SageLink");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(other, null, -50, 0));
        host.launchMain().findViewById(R.id.btn_blueth).performClick();
        AppHost.idle();
        DeviceScanDialog dialog = (DeviceScanDialog) ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.rv_main);
        list.getChildAt(1).performClick();
        // The dialog is dismissed and showScan is called on the same instance, which leaves one
        // row. Confirm then leaves the dialog open, showing the earlier pick of row 1 did not
        // carry over.
        dialog.dismiss();
        AppHost.idle();
        shadowOf(other).setName(""); // no longer listed
        dialog.showScan();
        AppHost.idle();
        assertEquals(1, list.getChildCount());
        dialog.findViewById(R.id.btn_right).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void ledScreenShowsBatteryAndFirmware() {
        // The battery level set on the device should reach progress_01, and the firmware label
        // should read V1.1. idleUntil waits for both together.
        led.setBattery(57);
        SecondLedActivity second = host.ledScreen();
        ProgressBar battery = second.findViewById(R.id.progress_01);
        String label = second.getString(R.string.ota_version, "V1.1");
        assertTrue(AppHost.idleUntil(() -> battery.getProgress() == 57 && label.equals(AppHost.text(second, R.id.ota_version))));
        // The first frame written when the screen opens is a PowerCmd with argument 1.
        assertArrayEquals(new PowerCmd((byte) 1).getCmd(), led.written().get(0));
    }

    @Test
    public void ledCommandsGoOutAsFrames() {
        SecondLedActivity second = host.ledScreen();
        CompoundButton brake = second.findViewById(R.id.on_off);
        // Each click is checked on its own: on_off flips only on a shache click and keeps its
        // state on every other button.
        int[] ids = {R.id.one_open, R.id.one_open, R.id.one_check, R.id.shache, R.id.shache, R.id.team,
                R.id.be_leader, R.id.join_team, R.id.close_team, R.id.resotore};
        for (int id : ids) {
            boolean braking = brake.isChecked();
            second.findViewById(id).performClick();
            assertEquals(id == R.id.shache ? !braking : braking, brake.isChecked());
        }
        // The last click, resotore, opens a ConfirmDialog, and its confirm button is pressed
        // before the frames are counted.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.btn_right).performClick();
        // Each expected frame is a LedSetingCmd built from "3:01|4:" plus a code. Frames are
        // compared from index 1, because index 0 holds the PowerCmd written on opening. That is
        // why the wait is for codes.length + 1 frames.
        String[] codes = {"01", "00", "02", "04", "08", "20", "40", "80", "01"};
        assertTrue(AppHost.idleUntil(() -> led.written().size() == codes.length + 1));
        for (int i = 0; i < codes.length; i++) {
            assertArrayEquals(codes[i], new LedSetingCmd("3:01|4:" + codes[i], (byte) 0).getCmd(), led.written().get(i + 1));
        }
    }

    /**
     * A LED command that notes when the service writes it (getUuid is read once per write).
     */
    private LedSetingCmd cmd(String content, boolean tracked) {
        LedSetingCmd cmd = new LedSetingCmd(content, (byte) 0) {
            @Override
            public String getUuid() {
                writes.add(System.nanoTime());
                return super.getUuid();
            }
        };
        // Untracked commands get no callback, so their failures never reach errors.
        if (tracked) {
            cmd.setiCmdCallback(new ICmdCallback() {
                @Override
                public void success(byte[] data) {
                }

                @Override
                public void error(int state) {
                    errors.add(state);
                }
            });
        }
        return cmd;
    }

    /**
     * Idles the main looper until more than 1000 ms by System.currentTimeMillis have passed. This
     * gives the queue time to act before a check that something did not happen.
     */
    private static void pause() {
        long start = System.currentTimeMillis();
        AppHost.idleUntil(() -> System.currentTimeMillis() - start > 1000);
    }

    /**
     * Within a few CmdProvider passes.
     */
    private static void soon(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        assertTrue(AppHost.idleUntil(condition));
        // The condition must come true, and within 2500 ms.
        assertTrue(System.currentTimeMillis() - start < 2500);
    }

    @Test
    public void linkUpkeep() {
        // Before any connection, a tracked command fails with error state 1.
        Activity main = host.launchMain();
        BlueCtlUtils.getInstance().addCmd(cmd("3:01|4:02", true));
        assertTrue(AppHost.idleUntil(() -> errors.size() == 1));
        assertEquals(1, (int) errors.get(0));

        host.connect();
        // writes is cleared after connecting, so only the timestamps of the three untracked
        // commands are compared.
        writes.clear();
        for (int i = 0; i < 3; i++) {
            BlueCtlUtils.getInstance().addCmd(cmd("3:01|4:0" + i, false));
        }
        assertTrue(AppHost.idleUntil(() -> led.written().size() == 3));
        // one write per CmdProvider pass, 300 ms apart
        assertTrue(writes.get(1) - writes.get(0) > 250_000_000L && writes.get(2) - writes.get(1) > 250_000_000L);

        // no reply: not resent before 15 s, resent after; error 2 after 30 s, not before
        LedSetingCmd silent = cmd("3:01|4:01", true);
        // A send time 13 s back is still under the resend age. After a one-second pause the count
        // stays at 4: three earlier frames plus this command's first write.
        silent.setSendTime(System.currentTimeMillis() - 13000);
        BlueCtlUtils.getInstance().addCmd(silent);
        pause();
        assertEquals(4, led.written().size());
        // Moving the send time 3 s further back, to about 17 s, crosses 15 s. A repeat write then
        // appears within 2.5 s and matches the previous frame byte for byte.
        silent.setSendTime(silent.getSendTime() - 3000);
        soon(() -> led.written().size() == 5);
        assertArrayEquals(led.written().get(3), led.written().get(4));
        // Reset to 28 s back, no second error comes during the pause. Moving it another 3 s back,
        // to about 32 s, yields error state 2.
        silent.setSendTime(System.currentTimeMillis() - 28000);
        pause();
        assertEquals(1, errors.size());
        silent.setSendTime(silent.getSendTime() - 3000);
        soon(() -> errors.size() == 2);
        assertEquals(2, (int) errors.get(1));

        // the link drops within 2 s of connecting: loadInitCmd scans until the remembered mac is seen
        shadowOf(adapter.getRemoteDevice(AppHost.MAC)).simulateGattConnectionChange(0, 0);
        AppHost.idle();
        assertEquals(R.drawable.icon_led, ledIcon(main));
        // The clock moves 2 s ahead, then tasks run one at a time, up to 20, stopping once the
        // scanner reports STATE_SCANNING. This lets the single active scan be seen before it ends.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        for (int i = 0; i < 20 && BleScanner.getInstance().getScanState() != BleScanState.STATE_SCANNING; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());
        // After idling, the scan has ended and the scanner is back at STATE_IDLE.
        AppHost.idle();
        assertEquals(BleScanState.STATE_IDLE, BleScanner.getInstance().getScanState());

        host.connect();
        // The newest GATT belongs to the reconnection just made, so the failing write result is
        // set on it.
        List<BluetoothGatt> gatts = shadowOf(adapter.getRemoteDevice(AppHost.MAC)).getBluetoothGatts();
        // every write fails (code 102); the fifth in a row drops the link
        shadowOf(gatts.get(gatts.size() - 1)).setWriteCharacteristicResult(257);
        for (int i = 1; i <= 5; i++) {
            LedSetingCmd failing = cmd("3:01|4:02", true);
            failing.setReply(1); // no resend left: the failed write reports error 1
            BlueCtlUtils.getInstance().addCmd(failing);
            // Two errors were recorded earlier, so the i-th failing command raises the total to 2
            // + i. The link stays up after the first four failures and is down after the fifth.
            int count = 2 + i;
            assertTrue(AppHost.idleUntil(() -> errors.size() == count));
            assertEquals(i < 5, BlueCtlUtils.getInstance().isConnect());
            if (i == 1) { // reported once: no error 2 when its 30 s are up
                // Backdating the first failed command by 31 s shows that it is not reported again
                // when its time runs out.
                failing.setSendTime(System.currentTimeMillis() - 31000);
                pause();
                assertEquals(count, errors.size());
            }
        }
        // After the fifth failure the button shows icon_led again.
        assertEquals(R.drawable.icon_led, ledIcon(main));
    }
}
