/*
 * Turns the base request's name-value parameters into a JSON object and posts it as a UTF-8 body
 * with a JSON content type. The names and values come from the base class's parameters field. A
 * later pair with the same name overwrites the earlier one in the JSON object.
 */
package unnamed;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseRequest to support POST requests with a JSON body
 */
public abstract class SignedJsonRequest<T extends AuthTask> extends BaseRequest<T> {

	public SignedJsonRequest(Context applicationContext, AppInfo packagedApp) {
		super(applicationContext, packagedApp);
	}

	/**
	 * The cast requires the request field to already hold an HttpPost when this runs.
	 */
	@Override
	protected void buildEntity() throws UnsupportedEncodingException, AuthError {
		((HttpPost)request).setEntity(new StringEntity(buildJsonBody(), "UTF-8"));
	}

	@Override
	protected List<Header> getHeaders() {
		ArrayList<Header> headers = new ArrayList<Header>();
		headers.add(new BasicHeader("Content-Type", "application/json"));
		return headers;
	}

	private String buildJsonBody() throws AuthError {
		JSONObject jsonBody = new JSONObject();
		try {
			for (NameValuePair pair : parameters) {
				jsonBody.put(pair.getName(), pair.getValue());
			}
		} catch (JSONException e) {
			// A JSONException is rethrown as a bad-parameter AuthError that keeps the original
			// cause.
			throw new AuthError("Received JSONException while building request", e, AuthError.ERROR_TYPE.ERROR_BAD_PARAM);
		}
		return jsonBody.toString();
	}

}
