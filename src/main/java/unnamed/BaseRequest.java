package unnamed;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds an HTTP request for the auth server, sends it and returns the response as a task that
 * parses it.
 */
public abstract class BaseRequest<T extends AuthTask> {
    private static final String HOST = "https://auth.example";
    private static final String SANDBOX_HOST = "https://auth-sandbox.example";

    protected final Context applicationContext;
    protected final AppInfo appInfo;
    protected HttpRequestBase request;
    protected List<BasicNameValuePair> parameters;

    public BaseRequest(Context applicationContext, AppInfo appInfo) {
        this.applicationContext = applicationContext;
        this.appInfo = appInfo;
    }

    protected abstract HttpRequestBase createHttpRequest(String url);

    protected abstract void prepare() throws IOException;

    protected abstract void buildEntity() throws UnsupportedEncodingException, AuthError;

    protected abstract List<Header> getHeaders();

    protected abstract T createResponse(HttpResponse httpResponse);

    protected String getEndpoint() {
        return "";
    }

    protected String getPath() {
        return getEndpoint();
    }

    protected List<BasicNameValuePair> createParameters() {
        return new ArrayList<>();
    }

    protected List<BasicNameValuePair> getParameters() {
        return createParameters();
    }

    protected boolean isSandbox() {
        return false;
    }

    protected void logRequest() {
    }

    /**
     * Sends the request and runs the response task, which parses the body.
     */
    public T executeRequest() throws AuthError {
        try {
            parameters = getParameters();
            request = createHttpRequest((isSandbox() ? SANDBOX_HOST : HOST) + getPath());
            prepare();
            for (Header header : getHeaders()) {
                request.addHeader(header);
            }
            buildEntity();
            logRequest();
            T response = createResponse(HttpClientFactory.createHttpClient().execute(request));
            response.execute();
            return response;
        } catch (IOException e) {
            throw new AuthError("Request failed: " + e.getMessage(), e, AuthError.ERROR_TYPE.ERROR_UNKNOWN);
        }
    }
}
