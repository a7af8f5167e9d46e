package unnamed;

/**
 * A scope an application asked for, as a row of the RequestedScope table.
 */
public class RequestedScope {
    public static final String[] COLUMNS = {"Id", "Scope", "AppFamilyId", "DirectedId",
            "AuthorizationAccessTokenId", "AuthorizationRefreshTokenId"};

    public enum Column {
        ROW_ID(0), SCOPE(1), APP_FAMILY_ID(2), DIRECTED_ID(3), AUTHORIZATION_ACCESS_TOKEN_ID(4),
        AUTHORIZATION_REFRESH_TOKEN_ID(5);

        public final int index;

        Column(int index) {
            this.index = index;
        }
    }

    private long rowId;
    private String scope;
    private String appFamilyId;
    private String directedId;
    private long authorizationAccessTokenId;
    private long authorizationRefreshTokenId;

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setAppFamilyId(String appFamilyId) {
        this.appFamilyId = appFamilyId;
    }

    public void setDirectedId(String directedId) {
        this.directedId = directedId;
    }

    public void setAuthorizationAccessTokenId(long authorizationAccessTokenId) {
        this.authorizationAccessTokenId = authorizationAccessTokenId;
    }

    public void setAuthorizationRefreshTokenId(long authorizationRefreshTokenId) {
        this.authorizationRefreshTokenId = authorizationRefreshTokenId;
    }
}
