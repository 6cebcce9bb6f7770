package flow

import kotlinx.coroutines.flow.Flow

/** The arguments RegistrationFormProvider's default branch (never constructed: only branch 0 is) reads: a flow. */
class FlowArgs(@JvmField val flow: Flow<*>)
