/*
 * Per-result step attached to completion analytics posts that ignores every result. invoke makes a
 * fresh instance with create, which drops the emitted value. It then runs invokeSuspend with Unit,
 * which only passes that Unit to x7.g0_2.z1 and returns Unit.
 */
package app.result;

public final class CompletionResultLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CompletionResultLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Always built with arity 2, matching the two-argument invoke, whatever arity the original
        // constructor call used.
        return new CompletionResultLambda(2, continuation);
    }

    public final Object invoke(Object value, Object continuation) {
        CompletionResultLambda lambda = (CompletionResultLambda) create((ResultWrapper) value, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unitValue);
        return unitValue;
    }

    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        return kotlin.Unit.INSTANCE;
    }
}
