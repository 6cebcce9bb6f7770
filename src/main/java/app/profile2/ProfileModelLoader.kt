/*
 * Suspends until the first sub-profile value is emitted; copy changes only profile in ui.
 */
package app.profile2

import kotlinx.coroutines.flow.first

// getSubProfileDataUseCase → state.profile
suspend fun loadProfile(vm: ProfileViewModel) {
    vm.apply {
        val hero = getSubProfileDataUseCase().first()
        ui.value = ui.value.copy(profile = hero)
    }
}
