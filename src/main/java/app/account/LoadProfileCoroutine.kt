/*
 * Reads the stored user and, when one exists, builds a profile query from its token and collects
 * the query's result flow in the view model's scope, turning each loading, failure or success
 * emission into a copy of mutableState. On success it reads the stored user data again and fills
 * the form fields from it. The phone code and country name are looked up in uiState's countryList,
 * which loadFormOptionsCoroutine fills, so that list should be loaded first or these fields fall
 * back to empty or raw values. Without a user, the state is reset and an invalid-token dialog is
 * requested.
 */
package app.account

import androidx.lifecycle.viewModelScope
import com.cyvoro.vod.data.remote.query.ProfileDetailQuery
import app.result.FailureResult
import app.result.LoadingResult
import app.result.SuccessResult
import app.result.UnknownError
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

// Loads the stored user and, if there is one, fetches the profile details into the page state.
internal suspend fun loadProfileCoroutine(viewModel: EditProfileViewModel) {
            // The user is kept on the view model and copied into a local, because a mutable
            // property cannot be smart-cast after the null check.
            viewModel.currentUser = viewModel.getUserData().first()
            val currentUser = viewModel.currentUser

            if (currentUser != null) {
                ProfileDetailQuery.build(currentUser.token)
                val profileDetailQuery = ProfileDetailQuery.build(currentUser.token)

                // launchIn returns at once, so this function ends before any profile result
                // arrives; collection runs until viewModelScope is cancelled.
                viewModel.getMainProfileDetail(profileDetailQuery).onEach { state ->
                    when (state) {
                        is FailureResult -> {
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false, errorResource = state.error)
                            return@onEach
                        }
                        is LoadingResult -> {
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = true, errorResource = null)
                            return@onEach
                        }
                        is SuccessResult -> {
                            // A success with null data is skipped, leaving isLoading as the
                            // earlier LoadingResult set it.
                            val authResult = state.data ?: return@onEach
                            if (!authResult.successful) {
                                val errorMessage = authResult.errorMessage
                                // The match ignores case, so "invalid_token" also sets
                                // inValidToken and clears the error; any other message, including
                                // null, becomes an UnknownError.
                                viewModel.mutableState.value = if (errorMessage != null && errorMessage.equals("INVALID_TOKEN", ignoreCase = true)) {
                                    viewModel.mutableState.value.copy(isLoading = false, isPageLoading = false, errorResource = null, inValidToken = true)
                                } else {
                                    viewModel.mutableState.value.copy(isLoading = false, isPageLoading = false, errorResource = UnknownError(0, errorMessage, 1))
                                }
                                return@onEach
                            }

                            // The form is filled from the stored user, not from the query result;
                            // if none is stored, the emission is dropped. Phone numbers lose a
                            // prefix as long as the stored phone code: mobile "441234" with
                            // phoneCode "44" gives "1234".
                            val userDataNeeded = viewModel.getUserData().first() ?: return@onEach
                            // Empty values and "0" count as not set
                            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                                isLoading = false,
                                errorResource = null,
                                user = userDataNeeded,
                                userName = userDataNeeded.username ?: "",
                                firstName = userDataNeeded.firstname,
                                surname = userDataNeeded.lastname,
                                birthDate = userDataNeeded.birthdayFull.takeIf { it.isNotEmpty() && it != "0" } ?: "",
                                gender = userDataNeeded.gender.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                                emailAddress = userDataNeeded.email.takeIf { it.isNotEmpty() && it != "0" } ?: "",
                                confirmEmailAddress = userDataNeeded.email.takeIf { it.isNotEmpty() && it != "0" } ?: "",
                                eth = userDataNeeded.ethnicGroup.takeIf { it.isNotEmpty() && it != "0" } ?: "",
                                // Falls back to the phone code of the user's country
                                phoneCode = userDataNeeded.phoneCode.takeIf { it.isNotEmpty() && it != "0" }
                                    ?: (viewModel.uiState.value.countryList.find { it.countryCode.equals(userDataNeeded.country, ignoreCase = true) }?.phoneCode ?: ""),
                                firstPhoneNo = userDataNeeded.mobile.takeIf { it.isNotEmpty() && it != "0" }?.substring(userDataNeeded.phoneCode.length) ?: "",
                                phoneCode2 = userDataNeeded.phoneCode.takeIf { it.isNotEmpty() && it != "0" }
                                    ?: (viewModel.uiState.value.countryList.find { it.countryCode.equals(userDataNeeded.country, ignoreCase = true) }?.phoneCode ?: ""),
                                secondPhoneNo = userDataNeeded.mobile.takeIf { it.isNotEmpty() && it != "0" }?.substring(userDataNeeded.phoneCode.length) ?: "",
                                country = userDataNeeded.country,
                                countryName = viewModel.uiState.value.countryList.find { it.countryCode.equals(userDataNeeded.country, ignoreCase = true) }?.countryNameEn
                                    ?: userDataNeeded.country,
                                province = userDataNeeded.province,
                                verificationStatus = viewModel.isLoading,
                                isEmailVerified = userDataNeeded.verifiedByEmail.equals("yes", ignoreCase = true),
                                isMobileVerified = userDataNeeded.verifiedByMobile.equals("yes", ignoreCase = true)
                            )
                            return@onEach

                        }
                        else -> return@onEach
                    }
                }.launchIn(viewModel.viewModelScope)
            } else {
                // The state is replaced by a fresh PersonalInfoPageState rather than copied, so
                // fields already set, such as the option lists, are dropped.
                viewModel.mutableState.value = PersonalInfoPageState(true, -1, 32767).copy(isLoading = true, showInvalidTokenDialog = true)
                return
            }

}
