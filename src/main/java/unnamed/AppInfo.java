package unnamed;

/**
 * The registered application a request is made for.
 */
public class AppInfo {
    private final String appId;
    private final String clientId;

    public AppInfo(String appId, String clientId) {
        this.appId = appId;
        this.clientId = clientId;
    }

    public String getAppId() {
        return appId;
    }

    public String getClientId() {
        return clientId;
    }
}
