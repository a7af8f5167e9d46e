package app.quarato.in.v2.network;

import android.util.Log;

import rx.Subscriber;

/**
 * Hands each value to onSuccess; errors are only logged.
 */
public abstract class SuccessOnlySubscriber<T> extends Subscriber<T> {

    public abstract void onSuccess(T t);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SuccessOnlySubscriber", String.valueOf(e));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
