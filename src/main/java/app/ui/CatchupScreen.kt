/*
 * Draws the catch-up screen from one CatchupPageState and turns taps and keystrokes into
 * CatchupEvents for the caller's handler. Apart from scroll position it keeps nothing of its own.
 * The view model's state feeds the search field, group tabs, channel list, day row and programme
 * list, and the view model answers each event with a new state. Programme taps skip onEvent and
 * navigate straight away.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.VideoModel
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/**
 * The catch-up screen (route `CatchupScreen`, ScreenRouter case 23 with the first commit's view model
 * app/ui/LiveChannelViewModel.kt, whose state CatchupPageState is): the groups, the group's channels,
 * the days, and what the chosen channel recorded that day; a programme opens in the full-video
 * player through the first commit's VideoClickAction (`FullVideoScreen/{videoID}`). The first commit
 * holds no other drawing code of this screen (its group tabs are one kind of ItemContentLambda, an
 * item renderer of several screens whose other kinds are not in the build). Clicks go to [onEvent]
 * as [CatchupEvent]s; so does the search field's text ([OnSearchTextChanged]): while it holds a text,
 * the recordings found stand in place of the day's, and a too-short text brings the toast
 * ([AfterMinimumCharacterToastShown] once shown).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun showLiveChannelScreen(navController: NavController, state: CatchupPageState?, onEvent: ((CatchupEvent) -> Unit)? = null) {
    // Until the view model has produced a state, the screen draws nothing.
    if (state == null) return
    // With no onEvent every tap and keystroke is dropped, and the controlled search field then
    // never changes.
    val send: (CatchupEvent) -> Unit = { onEvent?.invoke(it) }
    val context = LocalContext.current
    // Read here because stringResource works only during composition, not inside the effect's
    // coroutine.
    val tooShort = stringResource(R.string.search_minimum_characters)
    // Keyed on the flag, so the effect reruns only when the flag flips. False to true shows one
    // toast and sends the acknowledgement, and the change back to false reruns it with nothing to
    // do. The handler must clear the flag before another toast can show.
    LaunchedEffect(state.showMinimumCharacterToast) {
        if (state.showMinimumCharacterToast) {
            Toast.makeText(context, tooShort, Toast.LENGTH_SHORT).show()
            send(AfterMinimumCharacterToastShown.INSTANCE)
        }
    }
    // Everything sits in one scrolling column, so every channel and programme is composed at once
    // rather than lazily.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        TextField(state.searchText, { send(OnSearchTextChanged(it)) }, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { Text(stringResource(R.string.search_catchup_hint)) })
        if (state.isLoading || state.isCatchupLoading) LoadingIndicator()
        // A tab is marked when its id equals the selected group's id, so a reloaded group object
        // with the same id stays marked.
        Row {
            (state.mLiveChannelsGroupList.orEmpty() as List<LiveChannelsGroupModel>).forEach { group ->
                Button(
                    text = group.title,
                    primary = group.id == state.selectedLiveChannelGroup?.id,
                    onClick = { send(OnLiveChannelsGroupClicked(group)) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        (state.channelList.orEmpty() as List<LiveChannelModel>).forEachIndexed { index, channel ->
            Text(
                channel.titleEn,
                Modifier.fillMaxWidth().clickable { send(OnLiveChannelClick(index)) }.padding(vertical = 8.dp),
                color = if (index == state.selectedLiveModelIndex) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
        }
        Row {
            (state.dayList.orEmpty() as List<String>).forEachIndexed { index, day ->
                Text(day, Modifier.clickable { send(OnDayChanged(index, day)) }.padding(8.dp))
            }
        }
        Text(state.currentlySelectedDay)
        // The error text and retry button are drawn above the lists, which still show whatever the
        // state holds.
        state.error?.let {
            Text(stringResource(it.code))
            Button(text = stringResource(R.string.live_retry), onClick = { send(OnRetryClick()) })
        }
        // Example: with searchText "" found is null and the day's list shows. With "news" found is
        // searchedList, and while that is still null the day's list shows until results arrive.
        val found = state.searchedList.takeIf { state.searchText.isNotEmpty() }
        val programmes = (found ?: state.selectedCatchupList).orEmpty() as List<VideoModel>
        // The none text needs a fetched but empty day list and nothing loading; a null list, not
        // yet fetched, shows nothing. found is also null while a search has no searchedList yet.
        if (found == null && state.selectedCatchupList != null && programmes.isEmpty() && !state.isCatchupLoading) Text(stringResource(R.string.catchup_none))
        programmes.forEach { video ->
            Text(
                video.titleEn,
                Modifier.fillMaxWidth().clickable { VideoClickAction(navController, video, 0).invoke(video) }.padding(vertical = 8.dp),
            )
        }
        if (state.isSubItemLoading) LoadingIndicator()
        // Hidden while a page loads, so this button cannot ask for the next page twice.
        if (state.hasMoreItem && !state.isSubItemLoading) Button(text = stringResource(R.string.catchup_load_more), onClick = { send(OnLoadMore.INSTANCE) })
    }
}
