/*
 * Collects a flow inside a scope and hands every value to a callback; cancelling the returned Job
 * stops the collection.
 */
package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** RegistrationFormProvider's default branch: [flow] collected in [scope], each value handed to [callback]. */
object FlowBuilder {
    @JvmStatic
    fun build(scope: CoroutineScope, flow: Flow<*>, callback: (Any?) -> Unit): Job = flow.onEach { callback(it) }.launchIn(scope)
}
