// Stand-in for the BluFi library (blufi.espressif.response): the device's BluFi version.
package blufi.espressif.response;

public class BlufiVersionResponse {
    private final String version;

    public BlufiVersionResponse(String version) {
        this.version = version;
    }

    public String getVersionString() {
        return version;
    }
}
