package app.quarato.in.v2.utils;

import rx.Scheduler;

public interface ISchedulerProvider {

    Scheduler getIoScheduler();

    Scheduler getUiScheduler();

    Scheduler getComputationScheduler();
}
