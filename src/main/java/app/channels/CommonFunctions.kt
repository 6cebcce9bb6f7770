/*
 * Holds a parameter null check, an equality check and the video sheet composable. VideoInfoSheet
 * opens a sheet titled with the video's English title. When a video is given, the sheet offers one
 * play option whose click runs VideoActionRunner with the controller, the video, the dismiss
 * callback and variant 2.
 */
package app.channels

import kotlin.jvm.internal.Intrinsics

/** R8-merged kotlin.jvm.internal.Intrinsics members as the decompiled callers name them, and the own VideoInfoSheet R8 merged in. */
object CommonFunctions {
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    /** A video's sheet: its title and play (the tree's VideoActionRunner). */
    @JvmStatic @androidx.compose.runtime.Composable
    @Suppress("UNUSED_PARAMETER")
    fun VideoInfoSheet(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        navController: androidx.navigation.NavController,
        video: com.cyvoro.vod.domain.models.VideoModel?,
        onEvent: ((Any?) -> Unit)?,
        onDismiss: () -> Unit,
    ) = com.android.manifmerger.Sheet(modifier, video?.titleEn) {
        // With no video, the sheet still opens, with a null title and no options in it.
        if (video == null) return@Sheet
        com.android.manifmerger.Option(androidx.compose.ui.res.stringResource(tv.cyvoro.vod.R.string.item_play),
            app.video.VideoActionRunner(navController, video, onDismiss, 2)::invoke)
    }
    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)
}
