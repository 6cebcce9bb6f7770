package app.userstate

import kotlinx.coroutines.flow.first

/**
 * Takes only the first emission of the user data flow, then stores it on the view model.
 */
internal suspend fun fetchUserModel(viewModel: EditMobileVerifyOTPViewModel) {
    val user =
        viewModel.getUserDataUseCase()
            .first()
    viewModel.userModel = user as com.cyvoro.vod.domain.models.UserModel?
}

/** The view model's first step, launched as it is made: [fetchUserModel]. */
internal class FetchUserModel(private val viewModel: EditMobileVerifyOTPViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchUserModel(viewModel)
}
