/*
 * Draws a cast member page header from its page state in one of three views: a spinner, an error
 * text with a retry button, or the member's name and description. The retry button only emits an
 * event, so reloading depends on whoever handles onEvent. listState is accepted but not read.
 */
package com.android.manifmerger

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.cast.detail.CastDetailPageState
import app.cast.detail.OnRetryClick
import components.Button
import tv.cyvoro.vod.R
import widgets.LoadingIndicator

/** The cast member page's header, which the first commit's CastDetailContent composes (R8 merged it into this class; no file of the tree holds it). */
object ComposeSupport {
    /** The cast member's name and text; the loading indicator meanwhile, or the failure and retry ([onEvent] gets OnRetryClick). */
    @Composable
    @JvmStatic
    fun castDetailHeader(navController: NavController?, state: CastDetailPageState?, onEvent: ((Any?) -> Unit)?, listState: LazyListState? = null) {
        // Read once up front so the branches below can test it for null.
        val cast = state?.detailModel
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            when {
                // A null state counts as loading, so the error view never appears before a state
                // exists.
                state == null || state.isLoading -> LoadingIndicator(Modifier.align(Alignment.CenterHorizontally))
                // A missing model with no error also lands here and shows the unknown-error text
                // with retry.
                state.error != null || cast == null -> {
                    // A code of 0 means no string resource, so the text falls back to the error's
                    // message, then to the generic unknown text.
                    val code = state.error?.code ?: 0
                    Text(if (code != 0) stringResource(code) else state.error?.message ?: stringResource(R.string.error_unknown))
                    Button(text = stringResource(R.string.show_detail_retry), onClick = { onEvent?.invoke(OnRetryClick.INSTANCE) })
                }
                else -> {
                    // The English name wins when non-empty; an empty one falls back to fullName.
                    Text(cast.fullNameEn.ifEmpty { cast.fullName }, style = MaterialTheme.typography.titleLarge)
                    val about = cast.descriptionEn.ifEmpty { cast.description }
                    // When both description variants are empty, the line is left out entirely.
                    if (about.isNotEmpty()) Text(about)
                }
            }
        }
    }
}
