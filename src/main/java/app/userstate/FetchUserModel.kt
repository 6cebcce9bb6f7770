/*
 * Takes the first emitted user model and stores it on the view model; the class runs this as a
 * coroutine body.
 */
package app.userstate

import kotlinx.coroutines.flow.first

internal suspend fun fetchUserModel(viewModel: EditMobileVerifyOTPViewModel) {
    // first() suspends until the use case emits, then stops collecting.
    val user =
        viewModel.getUserDataUseCase()
            .first()
    viewModel.userModel = user
}

/** The coroutine [EditMobileVerifyOTPViewModel] starts when it is built ([fetchUserModel]). */
class FetchUserModel(private val viewModel: EditMobileVerifyOTPViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchUserModel(viewModel)
}
