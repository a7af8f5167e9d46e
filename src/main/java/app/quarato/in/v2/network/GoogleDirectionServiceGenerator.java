package app.quarato.in.v2.network;

import android.content.Context;

/**
 * Retrofit services for the Google Directions REST API.
 */
public class GoogleDirectionServiceGenerator {
    static final String BASE_URL = "https://maps.googleapis.com/maps/api/";

    public static <S> S generate(Context context, Class<S> serviceClass) {
        return HttpServiceGenerator.create(context, BASE_URL, serviceClass, HttpServiceGenerator.DEFAULT_TIMEOUT, false);
    }
}
