package rx.internal.util;

import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.internal.schedulers.EventLoopsScheduler;

/**
 * A Single that emits a single constant value to its SingleSubscribers.
 *
 * @param <T> the value type
 */
public final class ScalarSynchronousSingle<T> extends Single<T> {

    /** The value. */
    final T value;

    /**
     * Constructs a ScalarSynchronousSingle instance by wrapping the given single value.
     * @param value the value to emit to SingleSubscribers
     */
    protected ScalarSynchronousSingle(T value) {
        // Emits synchronously on the subscribing thread. Every subscriber receives the same stored
        // value, null included.
        super(new OnSubscribe<T>() {

            @Override
            public void call(SingleSubscriber<? super T> subscriber) {
                subscriber.onSuccess(value);
            }
        });
        this.value = value;
    }

    /**
     * Customized observeOn/subscribeOn implementation which emits the scalar
     * value directly or with less overhead on the specified scheduler.
     * @param scheduler the target scheduler
     * @return the new Single instance
     */
    public Single<T> scheduleOn(final Scheduler scheduler) {
        // An EventLoopsScheduler takes the action directly, with no Worker created per
        // subscription. Any other scheduler goes through a worker.
        if (scheduler instanceof EventLoopsScheduler) {
            EventLoopsScheduler es = (EventLoopsScheduler) scheduler;
            return Single.create(new DirectScheduledEmission<T>(es, value));
        }
        return Single.create(new NormalScheduledEmission<T>(scheduler, value));
    }

    public static <T> ScalarSynchronousSingle<T> of(T t) {
        return new ScalarSynchronousSingle<T>(t);
    }

    /** The scalar optimized flatMap implementation. */
    public <R> Single<R> scalarFlatMap(final Func1<? super T, ? extends Single<? extends R>> func) {
        return Single.create(new OnSubscribe<R>() {

            @Override
            public void call(final SingleSubscriber<? super R> subscriber) {
                // func runs once per subscription against the stored value.
                Single<? extends R> other = func.call(value);

                // A scalar result is unwrapped and emitted at once, without subscribing to it.
                if (other instanceof ScalarSynchronousSingle) {
                    subscriber.onSuccess(((ScalarSynchronousSingle<? extends R>)other).value);
                } else {

                    SingleSubscriber<R> ssub = new SingleSubscriber<R>() {

                        @Override
                        public void onError(Throwable error) {
                            subscriber.onError(error);
                        }

                        @Override
                        public void onSuccess(R value) {
                            subscriber.onSuccess(value);
                        }
                    };

                    // Added before subscribing, so unsubscribing the outer subscriber also cancels
                    // the inner subscription.
                    subscriber.add(ssub);

                    other.subscribe(ssub);
                }

            }
        });
    }

    /** A simple function that receives a scheduler action with its state value. */
    static final class ScalarSynchronousSingleAction<T> implements Action0 {

        private final SingleSubscriber<? super T> subscriber;
        private final T value;

        ScalarSynchronousSingleAction(SingleSubscriber<? super T> subscriber, T value) {
            this.subscriber = subscriber;
            this.value = value;
        }

        @Override
        public void call() {
            // If onSuccess throws, the same subscriber receives the Throwable through onError.
            try {
                subscriber.onSuccess(value);
            } catch (Throwable t) {
                subscriber.onError(t);
            }
        }

    }

    /** An OnSubscribe function that emits the scalar item on the specified scheduler. */
    static final class NormalScheduledEmission<T> implements OnSubscribe<T> {
        private final T value;
        private final Scheduler scheduler;

        NormalScheduledEmission(Scheduler scheduler, T value) {
            this.scheduler = scheduler;
            this.value = value;
        }

        @Override
        public void call(SingleSubscriber<? super T> subscriber) {
            Scheduler.Worker worker = scheduler.createWorker();
            // Attaching the worker lets unsubscribing cancel the pending emission and release the
            // worker.
            subscriber.add(worker);
            worker.schedule(new ScalarSynchronousSingleAction<T>(subscriber, value));
        }
    }

    /** An OnSubscribe function that emits the scalar item directly but requests a unit of work from the executor. */
    static final class DirectScheduledEmission<T> implements OnSubscribe<T> {
        private final EventLoopsScheduler scheduler;
        private final T value;

        DirectScheduledEmission(EventLoopsScheduler es, T value) {
            this.scheduler = es;
            this.value = value;
        }

        @Override
        public void call(SingleSubscriber<? super T> subscriber) {
            // The Subscription from scheduleDirect is attached so unsubscribing cancels the
            // emission if it has not run yet.
            subscriber.add(scheduler.scheduleDirect(new ScalarSynchronousSingleAction<T>(subscriber, value)));
        }
    }
}
