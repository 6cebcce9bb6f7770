package app.result;

import app.channels.f0_2;

/**
 * Reports each FailureResult to the callback; success and loading results are skipped, and a null
 * callback is allowed.
 */
public final class AnalyticsResultLambda extends fi.i_2 implements li.n_2 {
    public final li.k_2 $callback;
    public Object result;

    public AnalyticsResultLambda(li.k_2 callback, di.e_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
    }

    public final di.e_2 create(Object value, di.e_2 continuation) {
        AnalyticsResultLambda lambda = new AnalyticsResultLambda(this.$callback, continuation);
        // Each run gets its own copy holding the emitted result, so invokeSuspend reads the value
        // for this emission.
        lambda.result = value;
        return lambda;
    }

    public final Object invoke(Object value, Object continuation) {
        AnalyticsResultLambda lambda = (AnalyticsResultLambda) create((ResultWrapper) value, (di.e_2) continuation);
        zh.q_2 unitValue = zh.q_2.a;
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        ResultWrapper wrapper = (ResultWrapper) this.result;
        if (!(wrapper instanceof SuccessResult)) {
            // When the result is none of the three known types, nothing is reported.
            if (!(wrapper instanceof LoadingResult) && (wrapper instanceof FailureResult)) {
                // only a FailureResult reports back: true when its data is "Error"
                boolean isError = f0_2.G((String) wrapper.data, "Error");
                li.k_2 callback = this.$callback;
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
                return zh.q_2.a;
            }
        }
        return zh.q_2.a;
    }
}
