package app.selectprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The sub-profile choice (showSelectSubProfileContent): "Who is watching?" and the account's
 * profiles by name; a tap opens the profile and then the main screen (NavigationStartFromMain). The
 * server's refusal of a profile, or a missing sign-in, shows its message.
 */
@Composable
fun showSelectSubProfileContent(navController: NavController?, state: SelectSubProfileState? = null, onEvent: ((SelectSubProfileEvent) -> Unit)? = null) {
    LaunchedEffect(state?.hasProfileSelectedSuccessfully) {
        if (state != null && state.hasProfileSelectedSuccessfully) {
            navController?.navigate("NavigationStartFromMain")
            onEvent?.invoke(AfterProfileClicked.INSTANCE)
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.profiles_title), style = MaterialTheme.typography.headlineSmall)
        when {
            state == null || state.isPageLoading || state.showProgressDialog -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            state.showInvalidTokenDialog -> Text(stringResource(R.string.profiles_signed_out), color = MaterialTheme.colorScheme.error)
            else -> {
                if (state.showInvalidProfileTokenDialog) {
                    Text(
                        stringResource(R.string.profiles_invalid),
                        Modifier.clickable { onEvent?.invoke(OnInvalidProfileDialogCLicked.INSTANCE) },
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                state.apiError?.let { Text(stringResource(it.code), color = MaterialTheme.colorScheme.error) }
                for (profile in state.userModel?.profiles.orEmpty()) {
                    Text(
                        profile.firstname,
                        Modifier.fillMaxWidth().clickable { onEvent?.invoke(OnProfileClicked(profile)) }.padding(vertical = 12.dp),
                    )
                }
            }
        }
    }
}
