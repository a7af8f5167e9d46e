package unnamed;

import java.util.Date;

/**
 * A stored user profile of an application, as a row of the Profile table.
 */
public class Profile {
    public static final String[] COLUMNS = {"Id", "AppId", "ExpirationTime", "Data"};

    public enum Column {
        ID(0), APP_ID(1), EXPIRATION_TIME(2), DATA(3);

        public final int index;

        Column(int index) {
            this.index = index;
        }
    }

    private long id;
    private String appId;
    private Date expirationTime;
    private String data;

    public void setId(long id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpirationTime(Date expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setData(String data) {
        this.data = data;
    }
}
