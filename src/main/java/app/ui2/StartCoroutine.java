/*
 * Works as a suspend lambda that copies its index, scope and state into a fresh instance for each
 * run through create; invoke then runs invokeSuspend on that copy at once. When the index is not
 * -1, invokeSuspend passes a new ScrollToIndexCoroutine, built from $state and the index, to
 * nc.b_2.i0 along with $scope. It returns without suspending.
 */
package app.ui2;

public final class StartCoroutine extends fi.i_2 implements li.n_2 {
    public final int $coroutine;
    public final sk.a0_2 $scope;
    public final d0.i0_2 $state;

    public StartCoroutine(int index, sk.a0_2 scope, d0.i0_2 state, di.e_2 continuation) {
        super(2, continuation);
        this.$coroutine = index;
        this.$scope = scope;
        this.$state = state;
    }

    @Override
    public final di.e_2 create(Object value, di.e_2 continuation) {
        // A new instance for each start keeps each run's continuation separate while sharing the
        // same index, scope and state.
        return new StartCoroutine(this.$coroutine, this.$scope, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((StartCoroutine) create((sk.a0_2) scope, (di.e_2) continuation)).invokeSuspend(zh.q_2.a);
        return zh.q_2.a;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ei.a_2 suspended = ei.a_2.COROUTINE_SUSPENDED;
        x7.ComposeUtilsKt.z1(result);
        int index = this.$coroutine;
        // -1 means there is no index to act on
        if (index != -1) {
            // The inner coroutine receives null as its continuation here, and invokeSuspend
            // returns right after this call instead of waiting for it.
            nc.b_2.i0(this.$scope, null, 0, new ScrollToIndexCoroutine(this.$state, index, null), 3);
        }
        return zh.q_2.a;
    }
}
