package app.result;

/**
 * Result handler that ignores each emitted result and returns unit without acting.
 */
public final class CompletionResultLambda extends fi.i_2 implements li.n_2 {
    public CompletionResultLambda(int arity, di.e_2 continuation) {
        super(arity, continuation);
    }

    public final di.e_2 create(Object value, di.e_2 continuation) {
        return new CompletionResultLambda(2, continuation);
    }

    public final Object invoke(Object value, Object continuation) {
        // The emitted value is cast to ResultWrapper, so any other type throws here.
        CompletionResultLambda lambda = (CompletionResultLambda) create((ResultWrapper) value, (di.e_2) continuation);
        zh.q_2 unitValue = zh.q_2.a;
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    public final Object invokeSuspend(Object result) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        return zh.q_2.a;
    }
}
