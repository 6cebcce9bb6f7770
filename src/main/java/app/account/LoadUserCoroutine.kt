package app.account

import kotlinx.coroutines.flow.first

// Stores the first emitted user in the view model.
internal suspend fun loadUserCoroutine(viewModel: ChangePasswordViewModel) {
    // Only the first emission is taken, so later changes to the stored user are not picked up
    // here.
    val userResult = viewModel.getUserData().first()
    viewModel.user = userResult
}
