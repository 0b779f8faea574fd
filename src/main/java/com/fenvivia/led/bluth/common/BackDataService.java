/*
 * Keeps one BLE link for the app. connect stores the target mac and the notify characteristics,
 * and a successful connect subscribes those characteristics and schedules loadInitCmd. Commands go
 * from addCmd into CmdProvider's queue, and CmdProvider later calls writeCmd on its own thread.
 * Incoming notify bytes go the other way, through CmdProvider.recCmd and back into handleData.
 * CmdProvider also calls checkCmd on every pass, so pending commands are resent or expired by
 * resend without any timer here, and mac, mBleDevice and pendingCmds are shared by the main
 * thread, BLE callbacks and that worker thread.
 */
package com.fenvivia.led.bluth.common;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanner;
import com.library.event.ConEventBus;
import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.bluth.cmd.Cmd;
import com.fenvivia.led.bluth.notify.NotifyData;
import com.fenvivia.led.bluth.utils.NotifyResult;
import com.fenvivia.led.domain.BleReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Bound service that owns the BLE link. It connects, subscribes to notify characteristics, writes
 * commands handed over by CmdProvider, and matches replies to pending commands in pendingCmds.
 * Cmd callbacks always run on the main thread through handler.
 */
public class BackDataService extends Service {

    private static final String TAG = BackDataService.class.getSimpleName();
    private final IBinder mBinder = new LocalBinder();
    /**
     * Set only by a successful connect and cleared on failure, on disconnect and by unBindDevice;
     * writeCmd refuses to write while it is null.
     */
    private BleDevice mBleDevice;
    private String uuid_service;
    /**
     * Pending commands are keyed by cmd(), so a newer command with the same cmd() replaces the
     * older one. An entry leaves on reply, on a failed write without a live device or with no
     * resend left, or when resend times it out.
     */
    private Map<String, Cmd> pendingCmds = new ConcurrentHashMap<>();
    private List<NotifyData> notifyDataList = new ArrayList<>();
    private CmdProvider cmdProvider;
    /**
     * Last mac passed to connect. It survives disconnects, so autoConnect and startScan can target
     * it again, and only unBindDevice clears it.
     */
    private String mac;
    private BleReceiver bleReceiver = new BleReceiver();
    // true while a connection attempt is in progress
    private boolean isConnecting = false;
    /**
     * Counts consecutive write failures with ERROR_CODE_OTHER or ERROR_CODE_TIMER; a write
     * success, a new connection or a disconnect sets it back to 0.
     */
    private int writeFail = 0;
    private Handler handler = new Handler();


    /**
     * Hands the command to CmdProvider's queue, then tracks it in pendingCmds only when it has a
     * callback and a non-empty cmd(). Untracked commands get no reply matching and are never seen
     * by checkCmd.
     */
    public void addCmd(Cmd data) {
        cmdProvider.sendCmd(data);
        if (data.getiCmdCallback() != null && !StringUtil.isEmpty(data.cmd())) {
            pendingCmds.put(data.cmd(), data);
        }
    }

    /**
     * Returns at once when that mac is already connected, leaving the stored mac, service UUID and
     * notify list as they were. The notify list is copied into this service's own list, which
     * notifyBle reads once the connection succeeds.
     */
    public void connect(String mac, String serviceUUid, List<NotifyData> notifyDataList) {
        if (BleManager.getInstance().isConnected(mac)) {
            return;
        }

        this.mac = mac;
        this.uuid_service = serviceUUid;
        this.notifyDataList.clear();
        this.notifyDataList.addAll(notifyDataList);

        BleManager.getInstance().connect(mac, bleGattCallback);
    }

    public void disConnect() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Reconnects to the last mac given to connect. It is skipped while an attempt runs
     * (isConnecting is true from onStartConnect until success or failure), when no mac is known, or
     * when already connected.
     */
    public void autoConnect() {
        Log.e("auto connect", "====");
        if (isConnecting) {
            return;
        }

        if (StringUtil.isEmpty(mac)) {
            return;
        }

        if (BleManager.getInstance().isConnected(mac)) {
            return;
        }

        BleManager.getInstance().connect(mac, bleGattCallback);
    }

    /**
     * With mac null, autoConnect, startScan and loadInitCmd all return early until connect is
     * called again.
     */
    public void unBindDevice() {
        mac = null;
        mBleDevice = null;
        uuid_service = null;
        notifyDataList.clear();
        BleManager.getInstance().disconnectAllDevice();
    }


    public boolean isConnect() {
        return BleManager.getInstance().isConnected(mac);
    }

    /**
     * Restarts the scan and, through setScanTime in stopScan and startScan, restarts CmdProvider's
     * 20-minute window; CmdProvider calls this when that window runs out.
     */
    public void rescan() {
        stopScan();
        startScan();
    }

    public void startScan() {
        if (StringUtil.isEmpty(mac)) {
            return;
        }

        if (!BleManager.getInstance().getBluetoothAdapter().isEnabled()) {
            return;
        }

        // 20 * 60 * 1000 = 1,200,000 ms, so CmdProvider triggers rescan after 20 minutes of
        // scanning.
        cmdProvider.setScanTime(true, System.currentTimeMillis(), 20 * 60 * 1000);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {

                // Scanning ends as soon as a device with the stored mac is seen; this callback
                // does nothing else with that device.
                if (bleDevice.getMac().equals(mac)) {
                    stopScan();
                }

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
            }
        });

    }


    public void stopScan() {
        Log.e("start", "stopScan");
        // Clearing the scan flag stops CmdProvider from calling rescan; cancelScan is issued only
        // while the scanner reports STATE_SCANNING.
        cmdProvider.setScanTime(false, System.currentTimeMillis(), 20 * 60 * 1000);

        if (BleScanner.getInstance().getScanState() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Runs 2000 ms after each successful connection; it starts a scan only when a mac is stored
     * and that mac is not connected at that moment.
     */
    public void loadInitCmd() {

        if (StringUtil.isEmpty(mac)) {
            return;
        }

        if (!BleManager.getInstance().isConnected(mac)) {
            startScan();
        }
    }


    /**
     * Called from CmdProvider's thread. Without a live device, a tracked command fails at once
     * with error 1 on the main thread and leaves pendingCmds. Otherwise the bytes are written to
     * characteristic cmd.getUuid() under uuid_service.
     */
    public void writeCmd(Cmd cmd) {

        if (mBleDevice == null) {
            if (cmd.getiCmdCallback() != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cmd.getiCmdCallback().error(1);
                    }
                });
                pendingCmds.remove(cmd.cmd());
            }
            return;
        }

        BleManager.getInstance().write(mBleDevice,
                uuid_service,
                cmd.getUuid(),
                cmd.getCmd(),
                false,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        writeFail = 0;
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        Log.e("exception", exception.getCode() + "=" + exception.getDescription());

                        // A command with getReply() <= 0 reports error 1 straight away and is
                        // no longer tracked. Any other command goes to resend.
                        if (cmd.getReply() <= 0) {
                            if (cmd.getiCmdCallback() != null) {

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cmd.getiCmdCallback().error(1);
                                    }
                                });
                                pendingCmds.remove(cmd.cmd());

                            }

                        } else {
                            resend(cmd);
                        }

                        // too many consecutive write failures: drop the link
                        if (exception.getCode() == BleException.ERROR_CODE_OTHER || exception.getCode() == BleException.ERROR_CODE_TIMER) {
                            writeFail++;
                            if (writeFail > 4) {
                                BleManager.getInstance().disconnectAllDevice();
                            }
                        }
                    }
                });
    }


    /**
     * Subscribes each characteristic in the list under uuid_service. Every change is queued into
     * CmdProvider together with the NotifyData that received it, so parsing happens later on the
     * worker thread in handleData. Subscription success and failure are ignored.
     */
    private void notifyBle(final List<NotifyData> notifyDataList) {
        for (final NotifyData notifyData : notifyDataList) {

            BleManager.getInstance().notify(
                    mBleDevice,
                    uuid_service,
                    notifyData.getCharactor()
                    ,
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {

                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            cmdProvider.recCmd(data, notifyData);
                        }
                    });

        }

    }

    private void setMaxMTU(BleDevice currentDevice) {
        BleManager.getInstance().setMtu(currentDevice, 128, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                Log.e(TAG, "setMaxMTU  " + exception.getDescription());
            }

            @Override
            public void onMtuChanged(int mtu) {
                Log.e(TAG, "setMaxMTU  " + mtu);
            }
        });

    }


    /**
     * Runs on the CmdProvider thread. parse returns null for data that is not a reply. Otherwise
     * result.key selects the pending command, which is removed and given the data on the main
     * thread.
     */
    public void handleData(byte[] cmd, final NotifyData notifyData) {
        NotifyResult result = notifyData.parse(cmd);
        if (result == null) {
            return;
        }
        // result.key is matched against cmd() keys, so a reply can only reach the most recent
        // pending command with that key.
        Cmd resultCmd = pendingCmds.get(result.key);
        if (resultCmd != null) {

            // Removal happens on the main thread together with the callback, so the command stays
            // in pendingCmds, and visible to checkCmd, until the posted runnable runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pendingCmds.remove(resultCmd.cmd());
                    resultCmd.sucess(result.datas);
                }
            });

        }

    }

    /**
     * Called on every CmdProvider pass. Iterating a ConcurrentHashMap key set tolerates concurrent
     * removal, and get can then return null for a key removed meanwhile, which the null check
     * skips.
     */
    public void checkCmd() {
        for (String cmdk : pendingCmds.keySet()) {
            Cmd cmd = pendingCmds.get(cmdk);
            if (cmd != null) {
                resend(cmd);
            }
        }
    }

    /**
     * Decides by age since getSendTime(). A command with getReply() > 0 that is older than 15000
     * ms is queued again. Otherwise a command older than 30000 ms gets error 2 on the main thread
     * and leaves pendingCmds. For example, at 20 s a command with reply 1 is resent and one with
     * reply 0 is left alone; at 31 s the reply-0 command fails.
     */
    private void resend(final Cmd cmd) {

        if (System.currentTimeMillis() - cmd.getSendTime() > 15000 && cmd.getReply() > 0) {
            cmdProvider.sendCmd(cmd);

        } else if (System.currentTimeMillis() - cmd.getSendTime() > 30000) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cmd.error(2);
                }
            });
            pendingCmds.remove(cmd.cmd());

        }
    }


    /**
     * Shared by connect and autoConnect. ConEventBus(1, mac) is posted on the default EventBus on
     * success, and ConEventBus(0, "") on failure or disconnect.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect() {
            isConnecting = true;
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            mBleDevice = null;
            Log.e("ble state", "connect error");
            EventBus.getDefault().post(new ConEventBus(0, ""));
            isConnecting = false;
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            isConnecting = false;
            writeFail = 0;
            mBleDevice = bleDevice;
            notifyBle(notifyDataList);
            // The matched device's mac and name are persisted with Hawk under "match_mac" and
            // "match_name".
            Hawk.put("match_mac", mBleDevice.getMac());
            Hawk.put("match_name", mBleDevice.getName());
            Log.d("ble state", "connect");
            EventBus.getDefault().post(new ConEventBus(1, mBleDevice.getMac()));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadInitCmd();
                }
            }, 2000);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            mBleDevice = null;
            isConnecting = false;
            writeFail = 0;
            EventBus.getDefault().post(new ConEventBus(0, ""));
            Log.e("ble state", "disconnect" + status);
            // Every disconnect, active or not, also disconnects all devices and calls
            // BleManager.destroy().
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
        }

    };

    /**
     * Reports the live device only: it returns "" whenever mBleDevice is null, even though mac may
     * still be stored.
     */
    public String getConnectMac() {

        if (mBleDevice == null) {
            return "";
        }

        return mBleDevice.getMac();
    }


    /**
     * Lets a client in the same process reach this service instance directly from the binder
     * returned by onBind.
     */
    public class LocalBinder extends Binder {
        public BackDataService getService() {
            return BackDataService.this;
        }
    }

    /**
     * Creates a new CmdProvider, registers bleReceiver for adapter-state and discovery broadcasts,
     * and starts the provider loop on a new thread before returning the binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        cmdProvider = new CmdProvider(this);
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(bleReceiver, intentFilter);

        new Thread(cmdProvider).start();
        return mBinder;
    }

    /**
     * Stops the CmdProvider loop after its current pass, unregisters the receiver and tears down
     * every BLE connection before the service ends.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(bleReceiver);
        if (cmdProvider != null) {
            cmdProvider.destroy();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        super.onDestroy();
    }
}
