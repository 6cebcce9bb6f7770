/*
 * throwOnFailure wraps its argument as a Result and rethrows the exception if that Result holds a
 * failure. VideoOptionsSheet renders a Sheet for a video, labelled with its titleEn, offering a
 * play option and a remove option; both actions receive onDismiss.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package common

import kotlin.throwOnFailure

/** kotlin.ResultKt.throwOnFailure (R8-merged) as the decompiled callers name it, and the own VideoOptionsSheet R8 merged in. */
object ComposeUtilsKt {
    /**
     * The Result constructor is internal, which is why the file suppresses invisible-reference
     * errors. The argument must already be a Result's boxed value.
     */
    @JvmStatic fun throwOnFailure(result: Any?) = Result<Any?>(result).throwOnFailure()

    /** A watched video's options: play it (the tree's VideoActionRunner), or remove it from the watch history (its VideoEventLambda); then the sheet closes. */
    @JvmStatic @androidx.compose.runtime.Composable
    fun VideoOptionsSheet(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        navController: androidx.navigation.NavController,
        video: com.cyvoro.vod.domain.models.VideoModel?,
        onEvent: ((Any?) -> Unit)?,
        onDismiss: () -> Unit,
    ) = com.android.manifmerger.Sheet(modifier, video?.titleEn) {
        // A null video still renders the Sheet, with a null titleEn, but with no options in it.
        if (video == null) return@Sheet
        com.android.manifmerger.Option(androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.item_play),
            app.video.VideoActionRunner(navController, video, onDismiss, 0)::invoke)
        com.android.manifmerger.Option(androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.my_favorites_remove),
            app.video.VideoEventLambda(onEvent, video, onDismiss, 0)::invoke)
    }
}
