package app.quarato.in.v2.network;

import android.content.Context;
import android.util.Log;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback that re-sends its call after a network error, up to the given count, before reporting
 * the failure.
 */
public abstract class ApiCallbackWithRetry<T> implements Callback<T> {
    protected final Context context;
    private final String tag;
    private final Call<T> call;
    private int retriesLeft;

    public ApiCallbackWithRetry(Context context, String tag, Call<T> call, int retries) {
        this.context = context;
        this.tag = tag;
        this.call = call;
        this.retriesLeft = retries;
    }

    public abstract void onApiSuccess(T response);

    public void onApiFailure(ApiFailure failure) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (NetworkUtils.isCallSuccess(context, response) && body != null
                && (!(body instanceof BaseApiResponse) || ((BaseApiResponse<?>) body).isSuccess())) {
            onApiSuccess(body);
        } else {
            onApiFailure(ApiFailure.of(response));
        }
    }

    @Override
    public void onFailure(Call<T> failed, Throwable t) {
        if (retriesLeft-- > 0 && !failed.isCanceled()) {
            Log.d(tag, "retrying after " + t);
            call.clone().enqueue(this);
            return;
        }
        onApiFailure(ApiFailure.of(t));
    }
}
