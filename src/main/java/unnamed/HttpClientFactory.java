/*
 * Builds a new Apache DefaultHttpClient on every call to createHttpClient, so no client instance
 * is shared or cached between callers.
 */
package unnamed;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

abstract class HttpClientFactory {
  static HttpClient createHttpClient() {
    return new DefaultHttpClient();
  }
}
