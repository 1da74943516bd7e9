// Stand-in for the BluFi library (blufi.espressif.response): a device status answer (the app only passes it on).
package blufi.espressif.response;

public class BlufiStatusResponse {
}
