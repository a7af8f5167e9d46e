/*
 * Turns every error into an Observable that emits once after a fixed 100 millisecond timer, so a
 * caller can delay a retry with it.
 */
package app.quarato.in.myapplication.mvp.booking.slots;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1<Throwable, Observable<Long>> {
    final SlotsListFragment fragment;

    RetryDelayFunc(SlotsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Long> call(Throwable error) {
        // The error is ignored, so every failure gets the same delay.
        return Observable.timer(100L, TimeUnit.MILLISECONDS);
    }
}
