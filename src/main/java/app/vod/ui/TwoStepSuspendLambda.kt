/*
 * Threads a value taken from the event through three suspending calls on p1: f.b with the start
 * value, b with a value derived from the first result, and f.a with the remaining and consumed
 * values. Each result passes through s2.p_2.a and s2.p_2.d before the next call, and the last one
 * is folded into the returned s2.p_2. Before each call, label and the fields initial and
 * intermediate are saved, so a resume can rebuild the locals and continue at the next step.
 */
package app.vod.ui

/** Suspend lambda that chains three suspending calls on [p1] and combines their results into one [s2.p_2]. */
class TwoStepSuspendLambda(
    @JvmField val p1: p2_2,
    completion: di.e_2?
) : fi.i_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds available while suspended at label 2 and consumed while suspended at label 3.
     */
    @JvmField
    var intermediate: Long = 0

    @JvmField
    var label = 0

    @JvmField
    var initial: Long = 0

    override fun create(event: Any?, completion: di.e_2): di.e_2 {
        val copy = TwoStepSuspendLambda(this.p1, completion)
        // The event is converted once here; invokeSuspend only reads the stored initial.
        copy.initial = s2.p_2.a(event)
        return copy
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as di.e_2) as TwoStepSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(p1: Any?): Any? {
        val result = ei.a_2.COROUTINE_SUSPENDED
        val state = label
        val start: Long
        var available = 0L
        var consumed = 0L
        var outcome: Any? = p1
        when (state) {
            0 -> {
                x7.g0_2.z1(p1)
                start = initial
                initial = start
                label = 1
                outcome = this.p1.f.b(start, this)
                if (outcome === result) return result
            }
            1 -> {
                start = initial
                x7.g0_2.z1(p1)
            }
            2 -> {
                available = intermediate
                start = initial
                x7.g0_2.z1(p1)
            }
            3 -> {
                // At label 3, available stays 0 because remaining was already passed to the last
                // call and only start and consumed are needed afterwards.
                consumed = intermediate
                start = initial
                x7.g0_2.z1(p1)
            }
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        // Steps already completed before a resume are skipped by comparing with the resumed state.
        if (state <= 1) {
            available = s2.p_2.d(start, s2.p_2.a(outcome))
            initial = start
            intermediate = available
            label = 2
            outcome = this.p1.b(available, this)
            if (outcome === result) return result
        }
        if (state <= 2) {
            consumed = s2.p_2.a(outcome)
            val remaining = s2.p_2.d(available, consumed)
            initial = start
            intermediate = consumed
            label = 3
            outcome = this.p1.f.a(remaining, consumed, this)
            if (outcome === result) return result
        }
        return s2.p_2(s2.p_2.d(start, s2.p_2.d(consumed, s2.p_2.a(outcome))))
    }
}
