// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.scan.BleScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BLE central over the platform API (BluetoothLeScanner, BluetoothDevice.connectGatt,
 * BluetoothGatt). Calls may come from any thread; the work and every callback run on the main
 * thread.
 */
public class BleManager {
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BleManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new ConcurrentHashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * This replacement writes no log.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        operateTimeout = timeout;
        return this;
    }

    /**
     * Writes go out in packets of at most num bytes.
     */
    public BleManager setSplitWriteNum(int num) {
        // Any value is stored here, whereas FastBle keeps its previous value unless num is above
        // 0.
        splitWriteNum = num;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return context.getSystemService(BluetoothManager.class).getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Reports the devices whose names pass initScanRule's rule until its timeout or cancelScan.
     */
    public void scan(BleScanCallback callback) {
        run(() -> BleScanner.getInstance().start(scanRule, getBluetoothAdapter(), callback));
    }

    public void cancelScan() {
        run(() -> BleScanner.getInstance().stop());
    }

    /**
     * onStartConnect, then onConnectSuccess once the services are discovered, or onConnectFail
     * (also after setConnectOverTime ms). A link lost later ends in onDisConnected.
     */
    public void connect(String mac, BleGattCallback callback) {
        run(() -> {
            Link old = links.get(mac);
            if (old != null) {
                old.close();
            }
            Link link = new Link(new BleDevice(getBluetoothAdapter().getRemoteDevice(mac)), callback);
            links.put(mac, link);
            link.connect();
        });
    }

    public boolean isConnected(String mac) {
        Link link = mac == null ? null : links.get(mac);
        return link != null && link.connected;
    }

    /**
     * The data goes out in setSplitWriteNum-byte packets, each written after the last one is
     * acknowledged.
     */
    public void write(BleDevice device, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        // The split argument is never read here, so data is always cut into setSplitWriteNum-byte
        // packets; FastBle instead writes the whole array at once when split is false.
        run(() -> {
            Link link = links.get(device.getMac());
            BluetoothGattCharacteristic characteristic = link == null ? null : link.find(uuidService, uuidWrite);
            if (characteristic == null) {
                callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "not connected or no characteristic " + uuidWrite));
                return;
            }
            link.write(characteristic, data, callback);
        });
    }

    /**
     * Enables notifications (and the client configuration descriptor when there is one); each
     * notification then reaches onCharacteristicChanged. One callback per characteristic: a later
     * call replaces it.
     */
    public void notify(BleDevice device, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        run(() -> {
            Link link = links.get(device.getMac());
            BluetoothGattCharacteristic characteristic = link == null ? null : link.find(uuidService, uuidNotify);
            if (characteristic == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "cannot notify " + uuidNotify));
                return;
            }
            link.notifyCallbacks.put(characteristic.getUuid(), callback);
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC);
            if (descriptor == null) {
                callback.onNotifySuccess();
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!link.gatt.writeDescriptor(descriptor)) {
                callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "writeDescriptor failed"));
            }
        });
    }

    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        run(() -> {
            Link link = links.get(device.getMac());
            if (link != null && link.connected) {
                link.mtuCallback = callback;
                if (link.gatt.requestMtu(mtu)) {
                    return;
                }
                link.mtuCallback = null;
            }
            callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "requestMtu failed"));
        });
    }

    /**
     * Each link ends: a connected one with onDisConnected(true, ...), one still connecting with
     * onConnectFail.
     */
    public void disconnectAllDevice() {
        run(() -> {
            for (Link link : new ArrayList<>(links.values())) {
                link.disconnect();
            }
        });
    }

    /**
     * Nothing is held besides the links.
     */
    public void destroy() {
        disconnectAllDevice();
    }

    private void run(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    /**
     * One GATT connection. The platform calls it on its own threads (or inline), so each event is
     * handed to the main thread first.
     */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback gattCallback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BluetoothGatt gatt;
        volatile boolean connected;
        boolean closed;
        boolean active;
        BleMtuChangedCallback mtuCallback;
        BleWriteCallback writeCallback;
        BluetoothGattCharacteristic writeCharacteristic;
        LinkedList<byte[]> packets;
        int total;
        final Runnable connectTimeout = () -> fail(new BleException(BleException.ERROR_CODE_TIMER, "connect timeout"));
        final Runnable writeTimeout = () -> writeFailed(new BleException(BleException.ERROR_CODE_TIMER, "write timeout"));

        Link(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }

        void connect() {
            gattCallback.onStartConnect();
            main.postDelayed(connectTimeout, connectOverTime);
            gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                fail(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
            }
        }

        BluetoothGattCharacteristic find(String uuidService, String uuidCharacteristic) {
            BluetoothGattService service = connected ? gatt.getService(UUID.fromString(uuidService)) : null;
            return service == null ? null : service.getCharacteristic(UUID.fromString(uuidCharacteristic));
        }

        void disconnect() {
            active = true;
            if (connected) {
                gatt.disconnect();
            } else {
                fail(new BleException(BleException.ERROR_CODE_OTHER, "disconnected while connecting"));
            }
        }

        void close() {
            closed = true;
            connected = false;
            main.removeCallbacks(connectTimeout);
            links.remove(device.getMac(), this);
            if (gatt != null) {
                gatt.close();
            }
        }

        void fail(BleException exception) {
            if (!closed) {
                close();
                gattCallback.onConnectFail(device, exception);
            }
        }

        void write(BluetoothGattCharacteristic characteristic, byte[] data, BleWriteCallback callback) {
            packets = new LinkedList<>();
            for (int i = 0; i < data.length; i += splitWriteNum) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + splitWriteNum)));
            }
            total = packets.size();
            writeCharacteristic = characteristic;
            writeCallback = callback;
            writeNext();
        }

        void writeNext() {
            writeCharacteristic.setValue(packets.peek());
            if (gatt.writeCharacteristic(writeCharacteristic)) {
                main.postDelayed(writeTimeout, operateTimeout);
            } else {
                writeFailed(new BleException(BleException.ERROR_CODE_OTHER, "writeCharacteristic failed"));
            }
        }

        void writeFailed(BleException exception) {
            BleWriteCallback callback = writeCallback;
            writeCallback = null;
            main.removeCallbacks(writeTimeout);
            if (callback != null) {
                callback.onWriteFailure(exception);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (closed) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) {
                        fail(new BleException(BleException.ERROR_CODE_OTHER, "discoverServices failed"));
                    }
                } else if (connected) {
                    close();
                    gattCallback.onDisConnected(active, device, g, status);
                } else {
                    fail(new BleException(BleException.ERROR_CODE_GATT, "connection state " + newState + ", status " + status));
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (closed || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(new BleException(BleException.ERROR_CODE_GATT, "service discovery status " + status));
                    return;
                }
                main.removeCallbacks(connectTimeout);
                connected = true;
                gattCallback.onConnectSuccess(device, g, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> {
                if (writeCallback == null) {
                    return;
                }
                main.removeCallbacks(writeTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeFailed(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                    return;
                }
                BleWriteCallback callback = writeCallback;
                byte[] packet = packets.poll();
                if (packets.isEmpty()) {
                    writeCallback = null;
                }
                callback.onWriteSuccess(total - packets.size(), total, packet);
                if (writeCallback != null) {
                    writeNext();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onNotifySuccess();
                } else {
                    callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue().clone();
            UUID uuid = characteristic.getUuid();
            main.post(() -> {
                BleNotifyCallback callback = notifyCallbacks.get(uuid);
                if (!closed && callback != null) {
                    callback.onCharacteristicChanged(value);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> {
                BleMtuChangedCallback callback = mtuCallback;
                mtuCallback = null;
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onMtuChanged(mtu);
                } else {
                    callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_GATT, "mtu status " + status));
                }
            });
        }
    }
}
