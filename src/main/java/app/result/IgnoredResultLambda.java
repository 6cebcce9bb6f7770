/*
 * Ignores each emitted ResultWrapper in the same way as DiscardedResultLambda. invoke builds a
 * fresh instance whose create drops the value, then invokeSuspend passes zh.q_2.a through
 * x7.g0_2.z1 and returns it.
 */
package app.result;

public final class IgnoredResultLambda extends fi.i_2 implements li.n_2 {
    public IgnoredResultLambda(int arity, di.e_2 continuation) {
        super(arity, continuation);
    }

    public final di.e_2 create(Object value, di.e_2 continuation) {
        return new IgnoredResultLambda(2, continuation);
    }

    public final Object invoke(Object value, Object continuation) {
        IgnoredResultLambda lambda = (IgnoredResultLambda) create((ResultWrapper) value, (di.e_2) continuation);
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
