// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;

import java.util.ArrayList;
import java.util.List;

/**
 * The one BLE scan at a time, over BluetoothLeScanner. start and stop run on the main thread.
 */
public class BleScanner {
    private static final BleScanner instance = new BleScanner();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile BleScanState state = BleScanState.STATE_IDLE;
    private BluetoothLeScanner scanner;
    private BleScanRuleConfig rule;
    private BleScanCallback callback;
    private final List<BleDevice> found = new ArrayList<>();
    private final Runnable timeout = this::stop;
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            main.post(() -> onFound(result.getDevice()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            main.post(BleScanner.this::stop);
        }
    };

    public static BleScanner getInstance() {
        return instance;
    }

    public BleScanState getScanState() {
        return state;
    }

    /**
     * Reports onScanStarted(false) when a scan already runs or the adapter is off.
     */
    public void start(BleScanRuleConfig rule, BluetoothAdapter adapter, BleScanCallback callback) {
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (state == BleScanState.STATE_SCANNING || leScanner == null) {
            callback.onScanStarted(false);
            return;
        }
        this.scanner = leScanner;
        this.rule = rule;
        this.callback = callback;
        found.clear();
        state = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        scanner.startScan(scanCallback);
        // A time-out of 0 or less ends the scan on the next main-loop pass here, while FastBle
        // sets no timer then and scans until it is stopped.
        main.postDelayed(timeout, rule.getScanTimeOut());
    }

    /**
     * Ends a running scan and reports every device it found.
     */
    public void stop() {
        if (state != BleScanState.STATE_SCANNING) {
            return;
        }
        main.removeCallbacks(timeout);
        state = BleScanState.STATE_IDLE;
        scanner.stopScan(scanCallback);
        callback.onScanFinished(new ArrayList<>(found));
    }

    private void onFound(BluetoothDevice device) {
        if (state != BleScanState.STATE_SCANNING || !rule.matches(device.getName())) {
            return;
        }
        for (BleDevice bleDevice : found) {
            if (bleDevice.getMac().equals(device.getAddress())) {
                return;
            }
        }
        BleDevice bleDevice = new BleDevice(device);
        found.add(bleDevice);
        callback.onScanning(bleDevice);
    }
}
