/*
 * Coroutine body that, once started in a scope, launches two sibling coroutines: one for the text
 * input session and one for the selection manager, both against the same input scope. create
 * builds a fresh instance carrying the three captured objects and records the received scope.
 * invoke creates that instance and runs it at once, and invokeSuspend launches both children and
 * returns without waiting for them.
 */
package app.presentation.dispatch;

public final class ScopeLaunchCoroutine extends fi.i_2 implements li.n_2 {
    public final u1.a0_2 inputScope;
    public final TextInputSession session;
    public final m0.u0_2 selectionManager;
    /**
     * Set only by create; invokeSuspend casts it to sk.a0_2, so it must be assigned before the
     * body runs.
     */
    public Object scope;

    public ScopeLaunchCoroutine(u1.a0_2 inputScope, TextInputSession session, m0.u0_2 selectionManager, di.e_2 continuation) {
        this.inputScope = inputScope;
        this.session = session;
        this.selectionManager = selectionManager;
        super(2, continuation);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        TextInputSession session = this.session;
        m0.u0_2 selectionManager = this.selectionManager;
        ScopeLaunchCoroutine scopeLaunchCoroutine = new ScopeLaunchCoroutine(this.inputScope, session, selectionManager, continuation);
        scopeLaunchCoroutine.scope = obj;
        return scopeLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an sk.a0_2 scope and the second a di.e_2 continuation, or the
        // casts throw.
        ScopeLaunchCoroutine scopeLaunchCoroutine = (ScopeLaunchCoroutine) create((sk.a0_2) obj, (di.e_2) obj2);
        zh.q_2 unitValue = zh.q_2.a;
        scopeLaunchCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        // Called with the incoming result before any other work in the body.
        x7.g0_2.z1(obj);
        sk.a0_2 coroutineScope = (sk.a0_2) this.scope;
        u1.a0_2 inputScope = this.inputScope;
        // Launches one child coroutine for the session and one for the selection.
        nc.b_2.i0(coroutineScope, null, 4, new SessionGestureCoroutine(inputScope, this.session, null), 1);
        nc.b_2.i0(coroutineScope, null, 4, new SelectionGestureCoroutine(inputScope, this.selectionManager, null), 1);
        return zh.q_2.a;
    }
}
