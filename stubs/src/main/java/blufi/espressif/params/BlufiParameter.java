// Stand-in for the BluFi library (blufi.espressif.params): BluFi constants: the notification UUIDs the app checks (the descriptor is the standard client configuration descriptor) and the station operation mode.
package blufi.espressif.params;

import java.util.UUID;

import blufi.espressif.BlufiClient;

public class BlufiParameter {
    public static final UUID UUID_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = BlufiClient.UUID_NOTIFICATION_CHARACTERISTIC;
    public static final int OP_MODE_STA = 1;
}
