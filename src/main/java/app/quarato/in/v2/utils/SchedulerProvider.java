/*
 * Implements ISchedulerProvider with the standard RxJava schedulers: I/O, the Android main thread
 * and computation.
 */
package app.quarato.in.v2.utils;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerProvider implements ISchedulerProvider {

    @Override
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    /**
     * This scheduler posts work to the Android main thread, so views can be updated from it.
     */
    @Override
    public Scheduler getUiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler getComputationScheduler() {
        return Schedulers.computation();
    }
}
