/*
 * Wraps an HTTP response and stores whatever JSONObject its parseJson override receives, handing
 * that same object back unchanged through getResponseJson.
 */
package unnamed;

import com.amazon.identity.auth.device.AuthError;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends BaseResponse2 {
    private JSONObject responseJson;

    public JsonResponse(HttpResponse httpResponse) {
        super(httpResponse);
    }

    /**
     * Returns null until parseJson has stored an object.
     */
    public JSONObject getResponseJson() {
        return responseJson;
    }

    @Override
    protected void parseJson(JSONObject responseJson) throws IOException, JSONException, AuthError {
        this.responseJson = responseJson;
    }
}
