// Stand-in for a BluFi controller in Bluetooth range (the device's side of blufi.espressif): advertises, takes GATT links through Robolectric's Bluetooth shadows (reached by reflection: the host, not the app, has them), and answers the app's JSON: its values are the ones the device holds in standin.backend.BackendServer, written over any link (the server's configuration learns these from the app).
package standin.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import blufi.espressif.BlufiClient;
import blufi.espressif.params.BlufiParameter;
import standin.backend.BackendServer;

/**
 * Simulates BluFi devices for Robolectric tests. install gives a device its backend address, an
 * advertised name, a scan result and a GATT connection interceptor. accept then offers the BluFi
 * service and wraps the app's callback in a Link, which joins the app's writes into whole messages
 * for received. Answers go out through send, after a delay and split into notifications, but only
 * while the link is connected and notifications are enabled. leave drops every link, and later
 * connects fail with status 133.
 */
public final class BlufiDevice {
    /** The advertised name: the BLE prefix the app's scans keep, then the serial. */
    private static final String NAME_PREFIX = "RuiBlue-";
    private static final int GATT_ERROR = 133, ANSWER_MS = 200;
    private final String sn;
    private final BluetoothDevice device;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Link> links = new ArrayList<>();
    private boolean inRange = true;

    private BlufiDevice(String sn, BluetoothDevice device) {
        this.sn = sn;
        this.device = device;
    }

    /** Puts every device of the backend's data that has a Bluetooth address in range. */
    public static void installAll() {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(BlufiDevice.class.getResourceAsStream("/standin/backend-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement d : data.getAsJsonArray("devices"))
            if (!str(d.getAsJsonObject(), "bluetooth_mac").isEmpty()) install(str(d.getAsJsonObject(), "dev_sn"));
    }

    /** Puts the backend's device {@code sn} in range: the adapter knows it by its address, scans see it, a GATT connect reaches it. */
    public static BlufiDevice install(String sn) {
        String mac = str(backendDevice(sn), "bluetooth_mac").replace(":", "").toUpperCase().replaceAll("(..)(?!$)", "$1:");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BlufiDevice d = new BlufiDevice(sn, adapter.getRemoteDevice(mac));
        Object shadow = shadow(d.device);
        call(shadow, "setName", NAME_PREFIX + sn);
        Class<?> interceptor = type("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        call(shadow, "setGattConnectionInterceptor", Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor},
                (p, m, a) -> {
                    if (m.getDeclaringClass() == Object.class) return m.invoke(d, a);
                    d.accept((BluetoothGatt) a[0]);
                    return null;
                }));
        call(shadow(adapter.getBluetoothLeScanner()), "addScanResult", new ScanResult(d.device, null, -55, SystemClock.elapsedRealtimeNanos()));
        return d;
    }

    /** Goes out of range: open links drop, later connects fail. */
    public void leave() {
        inRange = false;
        for (Link l : links) if ((Boolean) call(l.shadow, "isConnected")) call(l.shadow, "notifyDisconnection", device.getAddress());
        links.clear();
    }

    // A new GATT client: the BluFi service is offered, the link comes up a moment later (or fails when out of range).
    private void accept(BluetoothGatt gatt) {
        Object shadow = shadow(gatt);
        BluetoothGattService service = new BluetoothGattService(BlufiClient.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BlufiClient.UUID_WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BlufiClient.UUID_NOTIFICATION_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        call(shadow, "addDiscoverableService", service);
        call(shadow, "allowCharacteristicNotification", notify);
        Link link = new Link(gatt, shadow, (BluetoothGattCallback) call(shadow, "getGattCallback"), write, notify);
        call(shadow, "setGattCallback", link);
        main.postDelayed(() -> {
            if (!inRange) {
                link.app.onConnectionStateChange(gatt, GATT_ERROR, BluetoothGatt.STATE_DISCONNECTED);
                return;
            }
            links.add(link);
            call(shadow, "notifyConnection", device.getAddress());
        }, ANSWER_MS);
    }

    // One whole message from the app: custom data (JSON) or the Wi-Fi configuration.
    private void received(Link l, byte type, byte[] m) {
        if (type == BlufiClient.TYPE_CONFIGURE) {
            configure(l, m);
            return;
        }
        String text = new String(m, StandardCharsets.UTF_8).trim();
        log("< " + text);
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        int cmd = in.has("cmdCode") ? in.get("cmdCode").getAsInt() : in.has("code") ? in.get("code").getAsInt() : 0;
        if (cmd == 4300) {
            JsonObject out = new JsonObject();
            out.addProperty("action", "devSysn");
            out.add("data", backendDevice(sn).getAsJsonObject("held"));
            send(l, out);
        } else if (cmd == 4000 && sn.equals(str(in, "toDev")) && in.has("msg") && in.get("msg").isJsonObject()) {
            call(backend(), "hold", sn, in.get("msg").toString());
            send(l, ack(4310));
        }
    }

    // opMode, SSID length, SSID, password: joins a station network (open, or WPA with an 8-63 character passphrase), then logs in to its platform server.
    private void configure(Link l, byte[] m) {
        int n = m.length < 2 ? -1 : m[1] & 0xff;
        String ssid = n < 0 || 2 + n > m.length ? "" : new String(m, 2, n, StandardCharsets.UTF_8);
        int password = n < 0 ? 0 : m.length - 2 - n;
        log("< configure ssid=" + ssid);
        // Nothing here joins a network: the configuration only has to pass these checks. The final
        // status (4401 or 4402) depends only on whether the backend device has a non-empty
        // fuwuqiIp, whereas a real BluFi device reports the result of its own Wi-Fi connection
        // attempt.
        if (m[0] != BlufiParameter.OP_MODE_STA || ssid.isEmpty() || (password > 0 && (password < 8 || password > 63))) {
            send(l, status("4802"));
            return;
        }
        send(l, ack(4801));
        send(l, status(str(backendDevice(sn), "fuwuqiIp").isEmpty() ? "4402" : "4401"));
    }

    private JsonObject ack(int code) {
        JsonObject data = new JsonObject(), out = new JsonObject();
        data.addProperty("devSn", sn);
        data.addProperty("ackCode", code);
        out.add("data", data);
        return out;
    }

    private static JsonObject status(String code) {
        JsonObject out = new JsonObject();
        out.addProperty("ackCode", code);
        return out;
    }

    // A notification of one message, in BluFi packets of the link's MTU less the ATT header; sent a moment later, if the link is still open.
    private void send(Link l, JsonObject out) {
        main.postDelayed(() -> {
            if (!(Boolean) call(l.shadow, "isConnected") || !l.notifying) return;
            log("> " + out);
            byte[] data = out.toString().getBytes(StandardCharsets.UTF_8);
            int size = Math.max(1, l.mtu - 3 - 2);
            for (int from = 0; from < data.length; from += size) {
                int to = Math.min(data.length, from + size);
                // Each packet is only a type byte and a 1/0 more-packets byte in front of the
                // data, with none of the frame-control bits, sequence number, length or checksum
                // that real BluFi frames carry; Link.onCharacteristicWrite reads the app's writes
                // with the same two-byte layout.
                byte[] packet = new byte[2 + to - from];
                packet[0] = BlufiClient.TYPE_CUSTOM_DATA;
                packet[1] = (byte) (to < data.length ? 1 : 0);
                System.arraycopy(data, from, packet, 2, to - from);
                l.notify.setValue(packet);
                l.app.onCharacteristicChanged(l.gatt, l.notify, packet);
            }
        }, ANSWER_MS);
    }

    // Between the GATT and the app's callback: the device sees what the app writes.
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final Object shadow;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic write, notify;
        final ByteArrayOutputStream message = new ByteArrayOutputStream();
        int mtu = 23;
        boolean notifying;

        Link(BluetoothGatt gatt, Object shadow, BluetoothGattCallback app, BluetoothGattCharacteristic write, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.shadow = shadow;
            this.app = app;
            this.write = write;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == notify) notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) this.mtu = mtu;
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] p = c.getValue();
            if (c == write && status == BluetoothGatt.GATT_SUCCESS && p != null && p.length >= 2) {
                message.write(p, 2, p.length - 2);
                if (p[1] == 0) {
                    byte[] m = message.toByteArray();
                    message.reset();
                    received(this, p[0], m);
                }
            }
            app.onCharacteristicWrite(g, c, status);
        }
    }

    // The backend the start command or the test started: outside Robolectric's sandbox (the start) or inside it (tests).
    private static Object backend() {
        try {
            Object outside = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod("current").invoke(null);
            return outside != null ? outside : BackendServer.current();
        } catch (ReflectiveOperationException e) {
            return BackendServer.current();
        }
    }

    private static JsonObject backendDevice(String sn) {
        return JsonParser.parseString(call(backend(), "device", sn).toString()).getAsJsonObject();
    }

    private static Object shadow(Object real) {
        try {
            return type("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs Robolectric's Bluetooth shadows", e);
        }
    }

    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("needs Robolectric's Bluetooth shadows", e);
        }
    }

    private static Object call(Object target, String name, Object... args) {
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            try {
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause().getMessage(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no " + name + " on " + target.getClass().getName());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private void log(String s) {
        System.err.println("[blufi " + sn + "] " + s);
    }
}
