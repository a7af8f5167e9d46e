/*
 * Builds the form parameters for token requests sent to the /auth/o2/token path. Every request
 * carries grant_type and client_id, and each subclass supplies its grant type and any extra
 * parameters through the two abstract hooks. The app id and client id are read from AppInfo once,
 * at construction, and kept in final fields.
 */
package unnamed;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base for requests posted to the /auth/o2/token endpoint.
 *
 * @param <T> a class that extends from AuthTask.
 */
public abstract class OAuthTokenRequest<T extends AuthTask> extends BaseRequest<T> {

    protected abstract String getGrantType();

    protected abstract List<BasicNameValuePair> getExtraParameters();

    private final String clientId;
    private final String appId;

    @Override
    protected String getPath() {
        return "/auth/o2/token";
    }

    protected String getAppId() {
        return appId;
    }

    public OAuthTokenRequest(final Context applicationContext, final AppInfo appInfo)
            throws AuthError {
        super(applicationContext, appInfo);

        // This check runs only after the superclass constructor has already been given appInfo, so
        // the base class receives a null before this error is raised.
        if (null == appInfo) {
            throw new AuthError("Appinfo can not be null to make an OAuthTokenRequest",
                    AuthError.ERROR_TYPE.ERROR_UNKNOWN);
        }
        this.appId = appInfo.getAppId();
        this.clientId = appInfo.getClientId();
    }

    @Override
    protected List<Header> getHeaders() {
        final List<Header> headers = new ArrayList<Header>();
        return headers;
    }

    @Override
    protected List<BasicNameValuePair> getParameters() {
        final List<BasicNameValuePair> retval = new ArrayList<BasicNameValuePair>();
        retval.add(new BasicNameValuePair("grant_type", getGrantType()));
        retval.add(new BasicNameValuePair("client_id", this.clientId));
        // A null from getExtraParameters is allowed and adds nothing. Extras are appended after
        // grant_type and client_id, so those two always come first.
        final List<BasicNameValuePair> foo = this.getExtraParameters();
        if (null != foo) {
            retval.addAll(foo);
        }
        return retval;
    }
}
