package app.quarato.in.v2.network;

import android.content.Context;

/**
 * Retrofit services for Bing Maps REST (place suggestions and geocoding).
 */
public class BingServiceGenerator {
    public static final String BING_API_KEY = "BING_MAPS_KEY";
    public static final String BING_COUNTRY_FILTER = "IN";
    static final String BASE_URL = "https://dev.virtualearth.net/REST/v1/";

    public static <S> S generate(Context context, Class<S> serviceClass) {
        return HttpServiceGenerator.create(context, BASE_URL, serviceClass, HttpServiceGenerator.DEFAULT_TIMEOUT, false);
    }

    public static <S> S generateReactive(Context context, Class<S> serviceClass) {
        return HttpServiceGenerator.create(context, BASE_URL, serviceClass, HttpServiceGenerator.DEFAULT_TIMEOUT, false);
    }
}
