/*
 * Stores the first emitted user in currentUser, then copies that value into ui's mainUser.
 */
package app.profile2

import kotlinx.coroutines.flow.first

// getUserDataUseCase → state.mainUser
suspend fun loadMainUser(vm: ProfileViewModel) {
    vm.apply {
        currentUser = getUserDataUseCase().first()
        ui.value =
            ui.value.copy(mainUser = currentUser)
    }
}
