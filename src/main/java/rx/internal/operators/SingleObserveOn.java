/*
 * Delivers a Single's success or error signal to the downstream subscriber on a worker of the
 * given Scheduler. Each subscription creates a worker and an intermediate subscriber, adds both to
 * the downstream subscriber, and only then calls the source with the intermediate. The
 * intermediate stores the arriving value or error in a field and schedules itself on the worker.
 * When the scheduled task runs, it hands the stored signal downstream and then unsubscribes the
 * worker.
 */
package rx.internal.operators;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action0;

/**
 * Delivers the source's onSuccess/onError signals to the SingleSubscriber on the given Scheduler.
 * @param <T> the value type
 */
public final class SingleObserveOn<T> implements Single.OnSubscribe<T> {
    /**
     * Invoked through call rather than Single.subscribe, so the intermediate subscriber receives
     * the source's signals as they are.
     */
    final Single.OnSubscribe<T> source;
    final Scheduler scheduler;

    public SingleObserveOn(Single.OnSubscribe<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void call(SingleSubscriber<? super T> t) {
        // A new worker per subscription, so concurrent subscribers never share the value and error
        // fields.
        Scheduler.Worker w = scheduler.createWorker();

        ObserveOnSingleSubscriber<T> os = new ObserveOnSingleSubscriber<T>(t, w);

        // subscribe 'w' immediately
        t.add(w);

        // subscribe 'os' immediately
        t.add(os);

        // Runs after both adds so that downstream unsubscription already cancels the worker and
        // the intermediate before any signal arrives.
        source.call(os);
    }

    static final class ObserveOnSingleSubscriber<T> extends SingleSubscriber<T> implements Action0 {
        final SingleSubscriber<? super T> actual;
        final Scheduler.Worker w;
        T value;
        Throwable error;
        public ObserveOnSingleSubscriber(SingleSubscriber<? super T> actual, Scheduler.Worker w) {
            this.actual = actual;
            this.w = w;
        }

        @Override
        public void onError(Throwable e) {
            // The error field is checked first in call, so if both fields were ever set, the error
            // is delivered and the value is dropped.
            error = e;
            w.schedule(this);
        }

        @Override
        public void onSuccess(T value) {
            this.value = value;
            w.schedule(this);
        }

        @Override
        public void call() {
            try {
                // Each field is read into a local and then nulled, so the subscriber holds no
                // reference to the delivered item afterward.
                Throwable ex = error;
                if (ex != null) {
                    error = null;
                    actual.onError(ex);
                } else {
                    T v = value;
                    value = null;
                    actual.onSuccess(v);
                }
            } finally {
                // release the worker once the signal has been delivered
                w.unsubscribe();
            }
        }
    }
}
