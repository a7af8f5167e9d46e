package app.quarato.in.v2.network;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.utils.NetworkUtils;

import retrofit2.Response;
import rx.Subscriber;

/**
 * Receives a reactive server reply (any envelope; T is the data type the caller reads): the data and message of a successful envelope, or the
 * failure as ErrorData.
 */
public abstract class ApiSubscriber<T> extends Subscriber<Response<? extends BaseApiResponse<?>>> {

    public abstract void onSuccess(T data, String message);

    public abstract void onFailure(ErrorData error);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ApiFailure.of(e).errorData);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Response<? extends BaseApiResponse<?>> response) {
        BaseApiResponse<?> body = response.body();
        if (NetworkUtils.isCallSuccess(MyApplication.getInstance(), response) && body != null && body.isSuccess()) {
            onSuccess((T) body.getData(), body.getMessage());
        } else {
            onFailure(ApiFailure.of(response).errorData);
        }
    }
}
