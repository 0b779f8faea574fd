/*
 * Receives broadcasts and, for the system Bluetooth adapter state-change action, reads the new
 * adapter state and writes it to the error log; other actions pass through the switch without
 * effect.
 */
package com.fenvivia.led.domain;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Objects;

public class BleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        switch (Objects.requireNonNull(intent.getAction())) {
            case BluetoothAdapter.ACTION_STATE_CHANGED://系统蓝牙通道状态的改变会使该广播被发出
                // When the broadcast carries no state extra, 0 is logged in its place.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                Log.e("ble state", blueState + "===");
                break;
        }
    }
}
