package app.quarato.in.myapplication;

import android.content.Context;

import androidx.annotation.NonNull;

import app.quarato.in.v2.network.HttpServiceGenerator;
import app.quarato.lib.network.Network;

import okhttp3.OkHttpClient;

/**
 * Gives the network library the app's backend URL and its session-carrying HTTP client.
 */
public class NetworkDependency implements Network.Dependency {
    private final Context context;

    public NetworkDependency(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String getBaseUrl() {
        return UrlInjector.getUrl(context);
    }

    @NonNull
    @Override
    public OkHttpClient client() {
        return HttpServiceGenerator.client(context, 30L, true);
    }
}
