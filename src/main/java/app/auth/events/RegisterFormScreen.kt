/*
 * Renders the registration form from a state object and turns every input into an event for the
 * caller. The composable keeps only three local flags: success, failure and whether the country
 * picker is open. One effect watches the auth result and sets success or failure. A second effect
 * navigates once success turns true. On failure the form shows the message and an OK button that
 * clears the flag and resets the result in the state.
 */
package app.auth.events

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.country2.CountryPicker
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The registration form (route RegistrationWithFormScreen/{mobile}/{phoneCode}/{otp}/{email}/{isLoginWithMobileSelected}):
 * names, birth date, gender, country, province, ethnic group, e-mail and the password twice, each with
 * its validation message. The tree's [PostAuthResultEffect] turns the answer into success (the new,
 * signed-in account goes on to the sub-profile choice, SelectSubProfile/false, with the tree's
 * [NavigationCallback] popping the sign-in) or failure (the server's message, with OK).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showRegisterFormContent(navController: NavController?, state: RegisterFormState?, onEvent: ((AuthEvent) -> Unit)? = null) {
    // Without a state nothing is drawn, and no effect or remembered flag is created.
    if (state == null) return
    val success = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val pickCountry = remember { mutableStateOf(false) }
    // Keyed on the auth result, so the effect restarts whenever a different result object arrives.
    LaunchedEffect(state.authResult) { PostAuthResultEffect(state, success, failed, null).invoke(this, null) }
    // Keyed on the success flag, so navigation fires when the flag flips to true. The cast assumes
    // the shared options lambda has the builder's type.
    LaunchedEffect(success.value) {
        if (success.value) navController?.navigate("SelectSubProfile/false", NavigationCallback.profileStepNav as NavOptionsBuilder.() -> Unit)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.register_title), style = MaterialTheme.typography.headlineSmall)
        FormField(R.string.register_name, state.name, state.nameError) { onEvent?.invoke(OnNameChanged(it)) }
        FormField(R.string.register_lastname, state.lastname, state.lastnameError) { onEvent?.invoke(OnSurnameChanged(it)) }
        FormField(R.string.register_birth_date, state.birthDate, state.birthDateError) { onEvent?.invoke(OnBirthdateChanged(it)) }
        Row {
            // Gender is set by two buttons with the fixed values "female" and "male". The chosen
            // value is echoed just below them.
            TextButton(onClick = { onEvent?.invoke(OnGenderChanged("female")) }) { Text(stringResource(R.string.register_female)) }
            TextButton(onClick = { onEvent?.invoke(OnGenderChanged("male")) }) { Text(stringResource(R.string.register_male)) }
        }
        if (state.gender.isNotEmpty()) Text(stringResource(R.string.register_gender_chosen, state.gender))
        state.genderError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // the country, chosen with the first commit's country picker (app/country2)
        Text(stringResource(R.string.register_country) + ": " + state.country, Modifier.fillMaxWidth().clickable { pickCountry.value = true }.padding(vertical = 12.dp))
        state.countryError?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        // The picker is drawn only while its flag is true. Choosing sends the country code as an
        // event, and the dismiss callback hides the picker again.
        if (pickCountry.value) CountryPicker(state.countryList, false, { onEvent?.invoke(OnCountryChanged(it.countryCode)) }, { pickCountry.value = false })
        FormField(R.string.register_province, state.province, state.provinceError) { onEvent?.invoke(OnProvinceChanged(it)) }
        FormField(R.string.register_ethnic_group, state.ethnicGroup, state.ethnicGroupError) { onEvent?.invoke(OnEthnicGroupChanged(it)) }
        FormField(R.string.login_email, state.email, state.emailError) { onEvent?.invoke(OnEmailChanged(it)) }
        // Passing true masks the typed text, for both password fields.
        FormField(R.string.login_password, state.password, state.passwordError, true) { onEvent?.invoke(OnPasswordChanged(it)) }
        FormField(R.string.register_confirm_password, state.confirmPassword, state.confirmPasswordError, true) { onEvent?.invoke(OnConfirmPasswordChanged(it)) }
        // The API error's code is used as a string resource id.
        state.apiError?.let { Text(stringResource(it.code), color = MaterialTheme.colorScheme.error) }
        val refused = state.authResult
        // The failure block shows only while the local flag is set and a result exists. A missing
        // server message falls back to a generic string.
        if (failed.value && refused != null) {
            Text(refused.errorMessage ?: stringResource(R.string.auth_failed), color = MaterialTheme.colorScheme.error)
            // OK clears the local flag first and then the result in the state. The block
            // disappears, and the next answer can trigger the effect again.
            TextButton(onClick = { failed.value = false; onEvent?.invoke(ResetAuthResult.INSTANCE) }) { Text(stringResource(R.string.auth_ok)) }
        }
        // While loading, a spinner replaces the submit button, so submit cannot be pressed again
        // during a request.
        if (state.isLoading) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
        } else {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                text = stringResource(R.string.register_submit),
                onClick = { onEvent?.invoke(OnSubmitClicked.INSTANCE) },
            )
        }
    }
}

/**
 * One labelled single-line field with its error below it. The shown value always comes from the
 * state, and every keystroke goes out through onChange.
 */
@Composable
private fun FormField(label: Int, value: String, error: Int?, secret: Boolean = false, onChange: (String) -> Unit) {
    TextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        label = { Text(stringResource(label)) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
    )
    // The error is a string resource id; null shows nothing.
    error?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
}
