/*
 * Holds RxJava 1 helpers: a transformer that moves work to the I/O pool and results to the main
 * thread, a one-shot timer, and a way to wrap a Callable as an Observable.
 */
package app.quarato.in.v2.utils;

import app.quarato.in.v2.ErrorMessages;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Apply this with compose(): upstream work is subscribed on Schedulers.io(), and emissions
     * arrive on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> getNetworkSchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits 0L once after the delay. The timer runs on RxJava's default computation scheduler, and
     * its emission is handed to the given scheduler.
     */
    public static Observable<Long> getTimerObservable(int delay, TimeUnit timeUnit, Scheduler scheduler) {
        return Observable.timer(delay, timeUnit)
                .observeOn(scheduler);
    }

    /**
     * Runs func anew on each subscription, on the subscribing thread. It emits the result and
     * completes, and any exception thrown goes to onError.
     */
    public static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    T value = func.call();
                    if (value != null) {
                        subscriber.onNext(value);
                    } else {
                        // A null result is reported as an error with the DATA_NOT_FOUND message,
                        // not as an empty completion.
                        subscriber.onError(new Throwable(ErrorMessages.DATA_NOT_FOUND));
                    }
                    subscriber.onCompleted();
                }
                catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
