package app.quarato.in.v2.network;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a Call whose body is not the app's envelope (outside services): any 2xx body is a
 * success; network errors are retried up to the given count, then reach onError.
 */
public abstract class ApiCallbackGeneric<T> implements Callback<T> {
    protected final Context context;
    private final String tag;
    private int retriesLeft;

    public ApiCallbackGeneric(Context context, String tag, int retries) {
        this.context = context;
        this.tag = tag;
        this.retriesLeft = retries;
    }

    public abstract void onApiSuccess(T response);

    public void onApiFailure(ApiFailure failure) {
    }

    public void onError(Call<T> call, Throwable t, String message) {
        onApiFailure(ApiFailure.of(t));
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onApiSuccess(response.body());
        } else {
            onApiFailure(ApiFailure.of(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (retriesLeft-- > 0 && !call.isCanceled()) {
            Log.d(tag, "retrying after " + t);
            call.clone().enqueue(this);
            return;
        }
        onError(call, t, ApiFailure.of(t).message);
    }
}
