package app.quarato.in.v2.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.quarato.in.myapplication.BuildConfig;
import app.quarato.in.myapplication.UrlInjector;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.user.User;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the app's backend, with the stored user's session headers. The
 * system property BACKEND_URL_PROPERTY, when set, sends every request of every generator to that
 * base URL instead of the committed hosts.
 */
public class HttpServiceGenerator {
    public static final String BACKEND_URL_PROPERTY = "quarato.backend.url";
    static final long DEFAULT_TIMEOUT = 30L;
    /** Callbacks run on the main thread, as Retrofit does on a device. */
    private static final Handler MAIN_THREAD = new Handler(Looper.getMainLooper());
    private static final Map<Object, JsonObject> RAW = Collections.synchronizedMap(new WeakHashMap<>());

    public static <S> S generate(Context context, Class<S> serviceClass) {
        return create(context, UrlInjector.getUrl(context), serviceClass, DEFAULT_TIMEOUT, true);
    }

    public static <S> S generateReactive(Context context, Class<S> serviceClass) {
        return create(context, UrlInjector.getUrl(context), serviceClass, DEFAULT_TIMEOUT, true);
    }

    static <S> S create(Context context, String baseUrl, Class<S> serviceClass, long timeoutSeconds, boolean session) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client(context, timeoutSeconds, session))
                .addConverterFactory(envelope(GsonFactory.getInstance()))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getInstance()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .callbackExecutor(MAIN_THREAD::post)
                .build()
                .create(serviceClass);
    }

    public static OkHttpClient client(Context context, long timeoutSeconds, boolean session) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder().url(redirect(request.url()));
                    if (session) {
                        User user = User.getInstance(appContext);
                        builder.header("platform", "android")
                                .header("appVersion", String.valueOf(BuildConfig.VERSION_CODE));
                        if (!TextUtils.isEmpty(user.getUserId())) {
                            builder.header("userId", user.getUserId());
                        }
                        if (!TextUtils.isEmpty(user.getSessionId())) {
                            builder.header("sessionId", user.getSessionId());
                        }
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    /**
     * Points a URL at the stand-in backend when BACKEND_URL_PROPERTY is set; path and query stay.
     */
    static HttpUrl redirect(HttpUrl url) {
        String override = System.getProperty(BACKEND_URL_PROPERTY);
        HttpUrl target = TextUtils.isEmpty(override) ? null : HttpUrl.parse(override);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * The JSON an envelope body was read from, so its title and warning can reach the caller.
     */
    static JsonObject rawJson(Object body) {
        return body == null ? null : RAW.get(body);
    }

    static String title(Object body) {
        JsonObject json = rawJson(body);
        return json != null && json.has("title") && json.get("title").isJsonPrimitive() ? json.get("title").getAsString() : null;
    }

    private static Converter.Factory envelope(Gson gson) {
        return new Converter.Factory() {
            @Override
            public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return (Converter<ResponseBody, Object>) body -> {
                    try {
                        JsonElement json = JsonParser.parseReader(body.charStream());
                        Object value = adapter.fromJsonTree(json);
                        if (value instanceof app.quarato.in.v2.models.BaseApiResponse && json.isJsonObject()) {
                            RAW.put(value, json.getAsJsonObject());
                        }
                        return value;
                    } finally {
                        body.close();
                    }
                };
            }
        };
    }
}
