package unnamed;

import org.apache.http.HttpResponse;

/**
 * The body of a profile request.
 */
public class ProfileResponse extends JsonResponse {

    public ProfileResponse(HttpResponse httpResponse) {
        super(httpResponse);
    }
}
