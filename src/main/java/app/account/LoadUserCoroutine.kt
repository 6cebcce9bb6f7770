package app.account

import kotlinx.coroutines.flow.first

// Stores the first emitted user in the view model.
internal suspend fun loadUserCoroutine(viewModel: ChangePasswordViewModel) {
    // Only the first emission is taken, so later changes to the stored user are not picked up
    // here.
    val userResult = viewModel.getUserData().first()
    viewModel.user = userResult
}

/** The coroutine ChangePasswordViewModel starts when it is built ([loadUserCoroutine]). */
class LoadUserCoroutine(private val viewModel: ChangePasswordViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadUserCoroutine(viewModel)
}
