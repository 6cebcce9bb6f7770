/*
 * Opens a video or a cast member's page by navigating to a route built from the item's id.
 */
package app.switching

import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.VideoModel

/** R8-merged holder of navigation calls, as NavHostLambda's cases 1 and 3 call it: open a video, open a cast member. */
object SwitchComposables {
    /**
     * A video with id 42 goes to FullVideoScreen/42.
     */
    @JvmStatic
    fun openVideo(navController: NavController, video: VideoModel) = navController.navigate("FullVideoScreen/" + video.id)

    @JvmStatic
    fun openCast(navController: NavController, cast: CastModel) = navController.navigate("CastDetailScreen/" + cast.id)
}
