/*
 * Same shape as CompletionResultLambda but on the fi.i_2 base. create drops the emitted
 * ResultWrapper, and invokeSuspend hands its argument to x7.g0_2.z1 and returns zh.q_2.a, so each
 * emitted result is ignored.
 */
package app.result;

public final class DiscardedResultLambda extends fi.i_2 implements li.n_2 {
    public DiscardedResultLambda(int arity, di.e_2 continuation) {
        super(arity, continuation);
    }

    public final di.e_2 create(Object value, di.e_2 continuation) {
        return new DiscardedResultLambda(2, continuation);
    }

    public final Object invoke(Object value, Object continuation) {
        DiscardedResultLambda lambda = (DiscardedResultLambda) create((ResultWrapper) value, (di.e_2) continuation);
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
