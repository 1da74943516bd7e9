// Stand-in for the BluFi library (blufi.espressif.response): one Wi-Fi network the device found.
package blufi.espressif.response;

public class BlufiScanResult {
    private final String ssid;
    private final int rssi;

    public BlufiScanResult(String ssid, int rssi) {
        this.ssid = ssid;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "ssid: " + ssid + ", rssi: " + rssi;
    }
}
