/*
 * Reads the state query parameter of a URI and splits it into a map, with pairs separated by & and
 * each key separated from its value by =.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.amazon.identity.auth.device.AuthError;

import java.util.HashMap;
import java.util.Map;

public class StateParser
{
  private final Uri uri;

  public StateParser(Uri uri)
  {
    this.uri = uri;
  }

  public Map<String, String> parseState() throws AuthError
  {
    String state = this.uri.getQueryParameter("state");
    // A URI without a state parameter is treated as a bad server response.
    if (state == null) {
      throw new AuthError(String.format("Response does not have a state parameter: %s", new Object[] { this.uri.toString() }), AuthError.ERROR_TYPE.ERROR_SERVER_REPSONSE);
    }

    Map map = new HashMap();

    String[] keyValuePairs = TextUtils.split(state, "&");

    int i = 0; for (int j = keyValuePairs.length; i < j; i++) {
      String keyValuePair = keyValuePairs[i];

      String[] keyValue = TextUtils.split(keyValuePair, "=");
      // Pieces without exactly one =, such as a bare key or a=b=c, are dropped silently.
      if ((keyValue == null) || (keyValue.length != 2)) {
        continue;
      }
      // A repeated key keeps its last value, e.g. x=1&x=2 gives x=2.
      map.put(keyValue[0], keyValue[1]);
    }

    return map;
  }
}
