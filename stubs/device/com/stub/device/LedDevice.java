// Plain stand-in for the LED controller (the BLE peripheral the app drives), over Robolectric's
// Bluetooth shadows.
package com.stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * In range it is seen by scans under its name, accepts GATT connections with service fff0 (fff1
 * notify; fff2 write and notify), keeps every frame written to fff2 and answers a power request
 * (5A A5 xx FF) on fff1 with 5A A5 xx FF ... and its battery level at byte 10. The Bluetooth
 * adapter must be on before putInRange.
 */
public class LedDevice {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String name;
    private final String mac;
    private int battery = 100;
    private final List<byte[]> frames = new ArrayList<>();

    public LedDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public void setBattery(int level) {
        battery = level;
    }

    /**
     * Every frame written to fff2, in order.
     */
    public List<byte[]> written() {
        return new ArrayList<>(frames);
    }

    /**
     * Advertises to later scans and accepts connectGatt to this mac from now on.
     */
    public void putInRange() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
    }

    private void accept(BluetoothGatt gatt) {
        BluetoothGattCharacteristic notify = characteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattCharacteristic write = characteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.allowCharacteristicNotification(write);
        shadow.setGattCallback(new Peer(shadow.getGattCallback(), notify));
        shadow.notifyConnection(mac);
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /**
     * The device's end of one connection: it sees each GATT request before the app's callback
     * hears of it.
     */
    private class Peer extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private boolean notifying;

        Peer(BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notify) {
                notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] packet = characteristic.getValue().clone();
            app.onCharacteristicWrite(gatt, characteristic, status);
            if (!WRITE.equals(characteristic.getUuid())) {
                return;
            }
            boolean start = packet.length >= 2 && packet[0] == (byte) 0x5a && packet[1] == (byte) 0xa5;
            frames.add(packet);
            if (start && packet.length > 3 && packet[3] == (byte) 0xff && notifying) {
                byte[] reply = new byte[13];
                reply[0] = (byte) 0x5a;
                reply[1] = (byte) 0xa5;
                reply[2] = packet[2];
                reply[3] = (byte) 0xff;
                reply[10] = (byte) battery;
                notify.setValue(reply);
                app.onCharacteristicChanged(gatt, notify, reply);
            }
        }
    }
}
