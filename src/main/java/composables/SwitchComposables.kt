package composables

import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.VideoModel

/** Own functions R8 merged into one class, as the decompiled callers name them. */
object SwitchComposables {
    /** Opens a video's player page (route `FullVideoScreen/{videoID}`). */
    @JvmStatic
    fun navigateToVideo(navController: NavController?, video: VideoModel) {
        navController?.navigate("FullVideoScreen/" + video.id)
    }
}
