/*
 * Applies a mapping function to a Single's success value and passes the result downstream. Each
 * subscription creates one MapSubscriber, adds it to the downstream subscriber so that
 * unsubscribing downstream reaches upstream, and then subscribes the source with it. A failing
 * mapper becomes an error signal, and a second error is routed to the global hook instead of
 * downstream.
 */
package rx.internal.operators;

import rx.Single;
import rx.SingleSubscriber;
import rx.exceptions.Exceptions;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

/**
 * Maps the onSuccess item into some other type and emits that via the SingleSubscriber to
 * its downstream.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public final class SingleOnSubscribeMap<T, R> implements Single.OnSubscribe<R> {
    final Single<T> source;

    final Func1<? super T, ? extends R> mapper;

    public SingleOnSubscribeMap(Single<T> source, Func1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void call(SingleSubscriber<? super R> t) {
        MapSubscriber<T, R> parent = new MapSubscriber<T, R>(t, mapper);
        t.add(parent);
        source.subscribe(parent);
    }

    static final class MapSubscriber<T, R> extends SingleSubscriber<T> {
        final SingleSubscriber<? super R> actual;
        final Func1<? super T, ? extends R> mapper;

        /**
         * Set only by onError. It is not checked in onSuccess, so it only keeps a second error
         * from reaching actual.
         */
        boolean done;

        public MapSubscriber(SingleSubscriber<? super R> actual, Func1<? super T, ? extends R> mapper) {
            this.actual = actual;
            this.mapper = mapper;
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaHooks.onError(e);
                return;
            }
            done = true;
            actual.onError(e);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // If the mapper throws, throwIfFatal rethrows fatal errors at once. Any other
                // error unsubscribes upstream and goes through this class's own onError with the
                // input value attached as the last cause.
                v = mapper.call(value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                unsubscribe();
                // Going through onError rather than actual.onError sets done, so a later error
                // from upstream goes to RxJavaHooks.
                onError(OnErrorThrowable.addValueAsLastCause(ex, value));
                return;
            }

            actual.onSuccess(v);
        }
    }
}
