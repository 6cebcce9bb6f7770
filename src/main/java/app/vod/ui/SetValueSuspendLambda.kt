/*
 * Runs one suspending step as a coroutine state machine: invoke goes through create, which copies
 * p1 and f into a fresh instance holding the call's argument in scope, then starts invokeSuspend.
 */
package app.vod.ui

/** Suspend lambda that stores its argument in [p1] and then runs [f] with [p1]. */
class SetValueSuspendLambda(
    @JvmField val p1: o1_2,
    @JvmField val f: (Any?, Any?) -> Any?,
    completion: di.e_2?
) : fi.i_2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    override fun create(p1: Any?, completion: di.e_2): di.e_2 {
        val copy = SetValueSuspendLambda(this.p1, f, completion)
        copy.scope = p1
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as u1_2?, p2 as di.e_2) as SetValueSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(p1: Any?): Any? {
        val result = ei.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                x7.g0_2.z1(p1)
                val thisObj = scope as u1_2?
                this.p1.b = thisObj
                // label becomes 1 before f runs, so if f suspends, the later resume takes branch 1
                // and finishes with Unit without storing or calling again.
                label = 1
                if (f.invoke(this.p1, this) === result) return result
            }
            1 -> x7.g0_2.z1(p1)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
