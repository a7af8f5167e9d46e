package app.quarato.in.v2.network;

import app.quarato.in.myapplication.MyApplication;
import app.quarato.in.v2.models.BaseApiResponse;
import app.quarato.in.v2.models.ErrorData;
import app.quarato.in.v2.utils.NetworkUtils;

import retrofit2.Response;
import rx.Subscriber;

/**
 * Like ApiSubscriber, but a success also hands over the envelope's title.
 */
public abstract class ApiSubscriberGeneric<T> extends Subscriber<Response<? extends BaseApiResponse<?>>> {

    public abstract void onSuccess(T data, String title, String message);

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
            onSuccess((T) body.getData(), HttpServiceGenerator.title(body), body.getMessage());
        } else {
            onFailure(ApiFailure.of(response).errorData);
        }
    }
}
