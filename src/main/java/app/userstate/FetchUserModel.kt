package app.userstate

import kotlinx.coroutines.flow.first

/**
 * Takes only the first emission of the user data flow, then stores it on the view model.
 */
internal suspend fun fetchUserModel(viewModel: EditMobileVerifyOTPViewModel) {
    val user =
        viewModel.getUserDataUseCase()
            .first()
    viewModel.user = user
}
