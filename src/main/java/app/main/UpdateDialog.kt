/*
 * Shows the update prompt full-screen, with the update button always present and a skip button
 * only when the version model allows dismissal. The caller's callbacks decide what Update and skip
 * do, and their return values are ignored.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyvoro.vod.domain.models.AppVersionModel
import components.Button
import tv.cyvoro.vod.R

/**
 * The main screen's update dialog (ScreenContentLambda type 9 shows it instead of the NavHost while
 * an update is needed): Update opens the store page; the skip button shows only where the server
 * lets the update be dismissed.
 */
@Composable
fun UpdateDialog(appVersionModel: AppVersionModel?, onSkip: () -> Any?, onUpdate: () -> Any?) {
    // The filled background covers the whole screen, so nothing drawn beneath shows through.
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.str_update_available), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.str_update_message), Modifier.padding(top = 8.dp))
        Button(modifier = Modifier.fillMaxWidth().padding(top = 16.dp), text = stringResource(R.string.str_update), onClick = { onUpdate() })
        // Skip appears only when dismiss is exactly the string "1". Any other value, or a null
        // model, leaves Update as the only choice.
        if (appVersionModel?.dismiss == "1") {
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                text = stringResource(R.string.str_not_now),
                primary = false,
                onClick = { onSkip() },
            )
        }
    }
}
