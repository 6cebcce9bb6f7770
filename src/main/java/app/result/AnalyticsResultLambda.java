/*
 * Turns each ResultWrapper from the update-online analytics post into a true or false callback.
 * invoke builds a fresh lambda with create, which stores the emitted wrapper in result, then runs
 * invokeSuspend once with Unit. invokeSuspend reads that stored wrapper rather than its argument,
 * so create must run before invokeSuspend.
 */
package app.result;

import app.channels.f0_2;

/**
 * Reports each SuccessResult to the callback; loading and failure results are skipped, and a null
 * callback is allowed.
 */
public final class AnalyticsResultLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Every lambda that create builds shares this callback, so all results of one post reach the
     * same callback.
     */
    public final kotlin.jvm.functions.Function1 $callback;
    public Object result;

    public AnalyticsResultLambda(kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // A new instance per emitted value means one result cannot be overwritten by the next
        // emission.
        AnalyticsResultLambda lambda = new AnalyticsResultLambda(this.$callback, continuation);
        lambda.result = value;
        return lambda;
    }

    public final Object invoke(Object value, Object continuation) {
        AnalyticsResultLambda lambda = (AnalyticsResultLambda) create((ResultWrapper) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        // The wrapper comes from the field set in create, not from obj; for example a
        // SuccessResult whose data is "Error" ends with the callback receiving true.
        ResultWrapper wrapper = (ResultWrapper) this.result;
        if (wrapper instanceof SuccessResult) {
            if (!(wrapper instanceof LoadingResult)) {
                // only a SuccessResult reports back: true when its data is "Error" (the channel has ended)
                boolean isError = f0_2.G((String) wrapper.data, "Error");
                kotlin.jvm.functions.Function1 callback = this.$callback;
                Boolean bool;
                if (isError) {
                    if (callback != null) {
                        bool = Boolean.TRUE;
                        callback.invoke(bool);
                    }
                } else if (callback != null) {
                    bool = Boolean.FALSE;
                    callback.invoke(bool);
                }
            } else {
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
