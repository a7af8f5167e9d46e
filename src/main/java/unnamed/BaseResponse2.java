package unnamed;

import com.amazon.identity.auth.device.AuthError;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a server response; execute parses its JSON body and hands it to parseJson.
 */
public abstract class BaseResponse2 implements AuthTask {
    private final HttpResponse httpResponse;

    public BaseResponse2(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    protected abstract void parseJson(JSONObject responseJson) throws IOException, JSONException, AuthError;

    @Override
    public void execute() throws AuthError {
        try {
            parseJson(new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "UTF-8")));
        } catch (IOException | JSONException e) {
            throw new AuthError("Could not read the server response", e, AuthError.ERROR_TYPE.ERROR_SERVER_REPSONSE);
        }
    }
}
