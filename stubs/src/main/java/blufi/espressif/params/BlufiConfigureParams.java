// Stand-in for the BluFi library (blufi.espressif.params): the Wi-Fi settings sent to the device by BlufiClient.configure.
package blufi.espressif.params;

public class BlufiConfigureParams {
    public int opMode;
    public byte[] staSSIDBytes;
    public String staPassword;
}
