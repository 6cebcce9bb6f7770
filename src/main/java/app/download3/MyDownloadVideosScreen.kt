/*
 * Builds the download list screen from shared page parts. The grid content and the options sheet
 * share page.selected: the grid sets it and the sheet reads it back as a DownloadModel. The
 * sheet's buttons depend on the download's status. Play closes the sheet before navigating, while
 * resume and delete are handed the same dismiss through DownloadCallbackAction. State changes
 * reach the view model only through onEvent.
 */
package app.download3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.download.actions.DownloadCallbackAction
import app.history.ui.rememberPageParts
import app.navigation.MultiLambda
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens

/**
 * One show's downloaded videos (route `MyDownloadVideoScreen/{showID}`): the tree's [DownloadsScreenContent] in a
 * bottom-sheet scaffold: the top bar, the show's name, the downloads' grid (a download's title plays it offline, its
 * options button opens the sheet), the empty text and the progress. The sheet: play a finished download, resume a
 * paused or failed one, or delete it (the tree's [DownloadCallbackAction]).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMyDownloadVideosContent(navController: NavController, state: MyDownloadVideosPageState?, onEvent: ((DownloadAction) -> Unit)? = null) {
    // The scope, sheet state, grid state and selection that the content and the sheet share across
    // recompositions.
    val page = rememberPageParts()
    val content = DownloadsScreenContent(page.scope, page.sheet, state, navController, Dimens(0f, 0f, -1), ChannelListColors(), 2, false, page.grid,
        page.selected)
    // The sheet draws nothing unless the selection holds a DownloadModel.
    val options: @Composable ColumnScope.() -> Unit = {
        val download = page.selected.value as? DownloadModel
        if (download != null) {
            // The sheet is closed with an empty completion, so nothing runs after it hides.
            val dismiss = { page.close {} }
            Text(download.videoName, Modifier.padding(16.dp))
            // Statuses are compared by their type codes as stored in the rows; only a finished
            // download offers play.
            if (download.downloadStatus == DownloadStatus.FINISHED.type) {
                TextButton(onClick = { dismiss(); MultiLambda(17, download, navController).invoke() }) { Text(stringResource(R.string.item_play)) }
            }
            // Paused and failed downloads can be resumed, running or queued ones cannot, and
            // delete below is offered for every status.
            if (download.downloadStatus == DownloadStatus.PAUSED.type || download.downloadStatus == DownloadStatus.FAILED.type) {
                TextButton(onClick = DownloadCallbackAction(dismiss, onEvent, download, 0)::invoke) { Text(stringResource(R.string.item_resume)) }
            }
            TextButton(onClick = DownloadCallbackAction(onEvent, download, dismiss)::invoke) { Text(stringResource(R.string.my_playlists_delete)) }
        }
    }
    page.Scaffold(content, options)
}
