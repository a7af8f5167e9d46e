package app.quarato.in.v2.network;

import android.content.Context;
import android.util.Log;

import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.utils.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a Call of an envelope: success hands over the envelope, a server error an
 * ApiFailure; a network error is retried up to the given count, then reaches onError.
 */
public abstract class ApiCallback<T> implements Callback<BaseApiResponse<T>> {
    protected final Context context;
    private final String tag;
    private int retriesLeft;

    public ApiCallback(Context context) {
        this(context, "api_call", 0);
    }

    public ApiCallback(Context context, String tag, int retries) {
        this.context = context;
        this.tag = tag;
        this.retriesLeft = retries;
    }

    public abstract void onApiSuccess(BaseApiResponse<T> response);

    public void onApiFailure(ApiFailure failure) {
    }

    public void onError(Call<BaseApiResponse<T>> call, Throwable t, String message) {
        onApiFailure(ApiFailure.of(t));
    }

    @Override
    public void onResponse(Call<BaseApiResponse<T>> call, Response<BaseApiResponse<T>> response) {
        BaseApiResponse<T> body = response.body();
        if (NetworkUtils.isCallSuccess(context, response) && body != null && body.isSuccess()) {
            onApiSuccess(body);
        } else {
            onApiFailure(ApiFailure.of(response));
        }
    }

    @Override
    public void onFailure(Call<BaseApiResponse<T>> call, Throwable t) {
        if (retriesLeft-- > 0 && !call.isCanceled()) {
            Log.d(tag, "retrying after " + t);
            call.clone().enqueue(this);
            return;
        }
        onError(call, t, ApiFailure.of(t).message);
    }
}
