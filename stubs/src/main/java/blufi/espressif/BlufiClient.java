// Stand-in for the BluFi library (blufi.espressif): a client over Android's GATT API; finds the BluFi service, writes messages to its write characteristic and hands notified custom data to the BlufiCallback. Each GATT packet is one fragment of a message: byte 0 = type (0 custom data, 1 Wi-Fi configuration: opMode, SSID length, SSID, password), byte 1 = 1 if more fragments follow, else 0; then the data.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.UUID;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.params.BlufiParameter;

/**
 * This stub has no security negotiation and no status, version or Wi-Fi scan requests, and it
 * never calls onError, unlike the BluFi library, whose client offers these and reports them
 * through the matching callbacks.
 */
public class BlufiClient {
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final byte TYPE_CUSTOM_DATA = 0, TYPE_CONFIGURE = 1;

    private final Context context;
    private final BluetoothDevice device;
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    };
    private BlufiCallback blufiCallback = new BlufiCallback() {
    };
    private BluetoothGatt gatt;
    private BluetoothGattService service;
    private BluetoothGattCharacteristic writeChar, notifyChar;
    private int packageLimit = 20;
    // Packets to write, each {packet, the whole message if it is the message's last packet}.
    private final ArrayDeque<byte[][]> queue = new ArrayDeque<>();
    private boolean writing;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        blufiCallback = callback;
    }

    public void setPostPackageLengthLimit(int limit) {
        packageLimit = limit;
    }

    public void connect() {
        gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
    }

    public synchronized void close() {
        if (gatt != null) gatt.close();
        gatt = null;
        writeChar = null;
        queue.clear();
        writing = false;
    }

    public void postCustomData(byte[] data) {
        post(TYPE_CUSTOM_DATA, data);
    }

    /**
     * Opmode, SSID and password go out here as one message, unlike the BluFi library, which posts
     * them as separate frames.
     */
    public void configure(BlufiConfigureParams params) {
        byte[] ssid = params.staSSIDBytes == null ? new byte[0] : params.staSSIDBytes;
        byte[] password = params.staPassword == null ? new byte[0] : params.staPassword.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[2 + ssid.length + password.length];
        data[0] = (byte) params.opMode;
        data[1] = (byte) ssid.length;
        System.arraycopy(ssid, 0, data, 2, ssid.length);
        System.arraycopy(password, 0, data, 2 + ssid.length, password.length);
        post(TYPE_CONFIGURE, data);
    }

    /**
     * Each packet here carries only a type byte and a more-fragments flag, unlike the BluFi
     * library, whose frames also carry frame control, a sequence number and a data length.
     */
    private synchronized void post(byte type, byte[] data) {
        int size = Math.max(1, packageLimit - 2);
        for (int from = 0; from == 0 || from < data.length; from += size) {
            int to = Math.min(data.length, from + size);
            byte[] packet = new byte[2 + to - from];
            packet[0] = type;
            packet[1] = (byte) (to < data.length ? 1 : 0);
            System.arraycopy(data, from, packet, 2, to - from);
            queue.add(new byte[][]{packet, to < data.length ? null : data});
        }
        writeNext();
    }

    private synchronized void writeNext() {
        if (writing || gatt == null || writeChar == null || queue.isEmpty()) return;
        writing = true;
        writeChar.setValue(queue.peek()[0]);
        if (!gatt.writeCharacteristic(writeChar)) {
            writing = false;
            fail(BluetoothGatt.GATT_FAILURE);
            writeNext();
        }
    }

    // Drops the rest of the message being written and reports it as not posted.
    private void fail(int status) {
        byte[][] entry;
        do entry = queue.poll(); while (entry != null && entry[1] == null);
        if (entry != null) posted(entry, status);
    }

    private void posted(byte[][] entry, int status) {
        if (entry[0][0] == TYPE_CONFIGURE) blufiCallback.onPostConfigureParams(this, status);
        else blufiCallback.onPostCustomDataResult(this, status, entry[1]);
    }

    private synchronized void written(int status) {
        writing = false;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            fail(status);
        } else {
            byte[][] entry = queue.poll();
            if (entry != null && entry[1] != null) posted(entry, BlufiCallback.STATUS_SUCCESS);
        }
        writeNext();
    }

    private void received(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (!UUID_NOTIFICATION_CHARACTERISTIC.equals(characteristic.getUuid()) || value == null || value.length < 2 || value[0] != TYPE_CUSTOM_DATA) return;
        byte[] message;
        synchronized (this) {
            received.write(value, 2, value.length - 2);
            if (value[1] != 0) return;
            message = received.toByteArray();
            received.reset();
        }
        blufiCallback.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, message);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gatt = g;
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) g.discoverServices();
            gattCallback.onConnectionStateChange(g, status, newState);
        }

        // Notifications are switched on before the callback hears that the GATT is prepared.
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            gatt = g;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                service = g.getService(UUID_SERVICE);
                writeChar = service == null ? null : service.getCharacteristic(UUID_WRITE_CHARACTERISTIC);
                notifyChar = service == null ? null : service.getCharacteristic(UUID_NOTIFICATION_CHARACTERISTIC);
                BluetoothGattDescriptor descriptor = notifyChar == null ? null : notifyChar.getDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR);
                if (notifyChar != null) g.setCharacteristicNotification(notifyChar, true);
                if (descriptor == null || !descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) || !g.writeDescriptor(descriptor)) {
                    blufiCallback.onGattPrepared(BlufiClient.this, g, service, writeChar, notifyChar);
                }
            }
            gattCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (descriptor.getCharacteristic() == notifyChar && BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR.equals(descriptor.getUuid())) {
                blufiCallback.onGattPrepared(BlufiClient.this, g, service, writeChar, notifyChar);
            }
            gattCallback.onDescriptorWrite(g, descriptor, status);
        }

        // The largest packet is the MTU less the 3-byte ATT header.
        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) packageLimit = mtu - 3;
            gattCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (UUID_WRITE_CHARACTERISTIC.equals(characteristic.getUuid())) written(status);
            gattCallback.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            received(characteristic, characteristic.getValue());
            gattCallback.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            received(characteristic, value);
            gattCallback.onCharacteristicChanged(g, characteristic, value);
        }
    };
}
