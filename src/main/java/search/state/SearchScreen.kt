/*
 * Draws the search page from a SearchPageState and turns user actions into SearchEvents. Typed
 * text lives in two local cells: a TextFieldValue for the field and a plain string for the
 * placeholder decorator. Both cells are always written together. Text changes reach onEvent only
 * through SearchTextEffect, which is keyed on the text. The result area picks loading, then error,
 * then results from the state, in that order. Voice input runs the permission launcher and then a
 * one-shot speech recognizer, whose best match replaces the text.
 */
package search.state

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import components.Button
import paging.PagingHelper
import ui.theme.ChannelListColors
import ui.theme.Dimens
import kotlinx.coroutines.CoroutineScope
import tv.cyvoro.vod.R
import vod.ui.TextFieldDecorator
import widgets.LoadingIndicator

/**
 * The search screen (route `SearchScreen/{isCatchup}`): the search field, then the result sections
 * of [state] (channels, top results) or, for a catch-up search, the catch-up programmes found. A
 * result opens its page. The field's text goes to [onEvent] as [OnSearchTextChanged] through the
 * tree's [SearchTextEffect] (an empty text sends nothing). The field's placeholder is the tree's
 * [TextFieldDecorator]. The microphone asks for voice search: the tree's [RecordAudioPermissionEffect]
 * asks for the permission to record, and once it is given the words heard become the field's text.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SearchScreen(navController: NavController, state: SearchPageState?, onEvent: ((SearchEvent) -> Unit)? = null) {
    val context = LocalContext.current
    val text = remember { mutableStateOf(TextFieldValue("")) }
    // the text as the decorator reads it
    val typed = remember { mutableStateOf("") }
    // Writes both cells and puts the cursor after the last character, so voice text of five
    // letters gets TextRange(5) and typing continues at its end.
    val setText: (String) -> Unit = { text.value = TextFieldValue(it, TextRange(it.length)); typed.value = it }
    // Raised by the microphone tap and cleared by the permission callback; only a change of its
    // value restarts the effect keyed on it.
    val voiceSearchAsked = remember { mutableStateOf(false) }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        voiceSearchAsked.value = false
        // A refused permission leaves the text untouched.
        if (granted) listen(context, setText)
    }
    LaunchedEffect(voiceSearchAsked.value, block = RecordAudioPermissionEffect(permission, voiceSearchAsked, null) as suspend CoroutineScope.() -> Unit)
    val dimens = Dimens(0f, 0f, -1)
    val colors = ChannelListColors()
    // Adapts the typed onEvent to the Any?-taking callback that SearchTextEffect takes; with no
    // onEvent, events are dropped.
    val send: (Any?) -> Unit = { event -> onEvent?.invoke(event as SearchEvent) }
    // Keyed on the string alone, so moving the cursor or selection does not restart it; each new
    // text cancels the previous run.
    LaunchedEffect(text.value.text, block = SearchTextEffect(text, send, null) as suspend CoroutineScope.() -> Unit)
    val minimumMessage = stringResource(R.string.search_minimum_characters)
    LaunchedEffect(state?.showMinimumCharacterToast) {
        // Once the toast is shown, the screen reports back so the holder clears the flag; a later
        // short text can then raise it and show the toast again.
        if (state?.showMinimumCharacterToast == true) {
            Toast.makeText(context, minimumMessage, Toast.LENGTH_SHORT).show()
            onEvent?.invoke(AfterMinimumCharacterToastShown.INSTANCE)
        }
    }
    Column(Modifier.fillMaxSize()) {
        val hint = stringResource(if (state?.isCatchup == true) R.string.search_catchup_hint else R.string.search_hint)
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicTextField(
                value = text.value,
                onValueChange = { text.value = it; typed.value = it.text },
                modifier = Modifier.weight(1f),
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = Color(colors.textColor.toULong())),
                singleLine = true,
                cursorBrush = SolidColor(Color(colors.textColor.toULong())),
                decorationBox = TextFieldDecorator(dimens, typed, hint, colors) as @Composable (@Composable () -> Unit) -> Unit,
            )
            // Only raises the flag; the permission effect and the launcher do the rest.
            IconButton(onClick = { voiceSearchAsked.value = true }) {
                Icon(painterResource(R.drawable.ic_mic), stringResource(R.string.search_voice), tint = Color(colors.iconTint.toULong()))
            }
        }
        val error = state?.error
        // Order matters: a null or loading state shows the indicator even when an error is
        // present, and an error hides any results.
        when {
            state == null || state.isLoading -> LoadingIndicator(Modifier.fillMaxWidth().padding(16.dp))
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(stringResource(error.code))
                // Retry re-runs the last searched text from page 1, not the field's current text.
                Button(text = stringResource(R.string.search_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
            }
            else -> SearchResults(navController, state, onEvent, dimens, colors)
        }
    }
}

/** The result sections, each a title and the tree's [SearchResultsColumn] (its rows ask for the next page at the section's end). */
@Composable
private fun SearchResults(navController: NavController, state: SearchPageState, onEvent: ((SearchEvent) -> Unit)?, dimens: Dimens, colors: ChannelListColors) {
    val pages = state.searchPageList as List<SearchPageModel>
    // Catch-up videos count only on a catch-up screen; otherwise takeIf gives null and the list is
    // empty.
    val videos = (state.searchModel?.videos ?: emptyList()).takeIf { state.isCatchup }.orEmpty()
    // The no-results text needs a received model: before the first answer the model is null, and
    // an empty list is drawn instead.
    if (state.searchModel != null && pages.isEmpty() && videos.isEmpty()) {
        Text(stringResource(R.string.search_no_results), Modifier.padding(16.dp))
        return
    }
    // One PagingHelper per section title, dropped when the search text changes so that a new
    // search starts its paging afresh.
    val helpers = remember(state.searchText) { mutableMapOf<Int, PagingHelper>() }
    LazyColumn(Modifier.fillMaxSize()) {
        if (state.isCatchup && videos.isNotEmpty()) {
            item { SectionTitle(stringResource(R.string.search_catchup_results), state.searchModel?.totalVideos) }
            SearchResultsColumn(videos, false, videos.size, 1, dimens, colors, navController, PagingHelper(), null).invoke(this)
        }
        for (page in pages) {
            item { SectionTitle(stringResource(page.title), page.totalCount) }
            // A section with more pages reports Int.MAX_VALUE rows so its column keeps asking for
            // more; one with 20 rows and no more pages reports 20. A section on page 2 asks for
            // page 3.
            SearchResultsColumn(page.list, page.isLoadMoreLoading, if (page.hasMore) Int.MAX_VALUE else page.list.size, page.currentPageNumber + 1, dimens,
                colors, navController, helpers.getOrPut(page.title) { PagingHelper() }, { _: Any? -> onEvent?.invoke(OnLoadMore(page)) }).invoke(this)
        }
    }
}

/**
 * Appends the total in brackets when it is known, so a title with 12 gives "title (12)".
 */
@Composable
private fun SectionTitle(title: String, total: Int?) {
    Text(
        if (total != null) "$title ($total)" else title,
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        style = MaterialTheme.typography.titleMedium,
    )
}

/** Listens once through the device's speech recognizer and hands the best of the words heard to [onText]. */
private fun listen(context: Context, onText: (String) -> Unit) {
    // A new recognizer is made for each call and destroyed on the first result or error, so each
    // tap listens exactly once.
    val recognizer = SpeechRecognizer.createSpeechRecognizer(context)
    recognizer.setRecognitionListener(object : RecognitionListener {
        override fun onResults(results: Bundle?) {
            // Takes the top-ranked match; a null bundle or an empty list leaves the text
            // unchanged.
            results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(onText)
            recognizer.destroy()
        }

        override fun onError(error: Int) = recognizer.destroy()
        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {}
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}
        override fun onPartialResults(partialResults: Bundle?) {}
        override fun onEvent(eventType: Int, params: Bundle?) {}
    })
    recognizer.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
}
