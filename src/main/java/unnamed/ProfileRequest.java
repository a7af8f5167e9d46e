/*
 * Supplies the parts a GetRequest needs to fetch the user profile: the endpoint path, a bearer
 * token header, an empty parameter list, the sandbox flag and a ProfileResponse built from the raw
 * HTTP response.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public class ProfileRequest extends GetRequest<ProfileResponse> {
  private static final String TAG = "be";
  private String accessToken;
  private boolean sandbox;
  
  public ProfileRequest(Bundle options, String accessToken, Context context, AppInfo appInfo) {
    super(context, appInfo);
    this.accessToken = accessToken;
    // With null options the sandbox flag keeps its default of false.
    if (options != null)
    {
      // A bundle without the SANDBOX key also yields false.
      this.sandbox = options.getBoolean(AuthConstants.BundleKey.SANDBOX.key, false);
    }
  }

  @Override
  protected List<BasicNameValuePair> createParameters()
  {
    // No query parameters are sent; the access token travels in the Authorization header instead.
    return new ArrayList();
  }

  @Override
  protected ProfileResponse createResponse(HttpResponse httpResponse)
  {
    return new ProfileResponse(httpResponse);
  }

  @Override
  protected void logRequest()
  {
	// The access token itself is a secret and is kept out of the log
	Logger2.logSensitive(TAG, "Executing profile request", "accessToken=<hidden>");
  }

  @Override
  protected String getEndpoint()
  {
    return "/user/profile";
  }

  @Override
  protected List<Header> getHeaders()
  {
    List headers = new ArrayList();
    // The header value is the token prefixed with Bearer and a space, e.g. token abc gives Bearer
    // abc.
    headers.add(new BasicHeader("Authorization", "Bearer " + this.accessToken));
    return headers;
  }

  @Override
  protected boolean isSandbox()
  {
    return this.sandbox;
  }
}
