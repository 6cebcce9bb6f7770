/*
 * Maps a clicked item to the navigation route of its screen and navigates there. routeOf picks the
 * route from the item's type and fields. A ShowModel with id 5 and isRadio "1" gives
 * RadioDetailScreen/5/null. A live channel with id 7 and any other isRadio gives
 * LiveScreen/false/7. A banner with an empty categoryId, or an unknown model type, gives null.
 */
@file:JvmName("SwitchComposables")

package screens

import androidx.navigation.NavController
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel

/**
 * The route a clicked item opens (missing from the tree, written; the item renderers' click actions,
 * `app.home2.BaseModelClickAction` ..., call [navigateToModel]): a show its detail (a radio show the
 * radio detail), a video its player, a channel its live page, a cast member its page, a banner its
 * show; null for an item that opens nothing.
 */
fun routeOf(model: BaseModel): String? = when (model) {
    is HomeBannerModel -> if (model.categoryId.isEmpty()) null else "ShowDetailScreen/" + model.categoryId + "/null"
    is ShowModel -> (if (model.isRadio == "1") "RadioDetailScreen/" else "ShowDetailScreen/") + model.id + "/null"
    is VideoModel -> "FullVideoScreen/" + model.id
    is LiveChannelModel -> "LiveScreen/" + (model.isRadio == "1") + "/" + model.id
    is CastModel -> "CastDetailScreen/" + model.id
    else -> null
}

/** Opens the screen of a clicked item ([routeOf]); a null navigator or an item that opens nothing does nothing. */
fun navigateToModel(navigator: NavController?, model: BaseModel) {
    // The route is computed even with a null navigator, and nothing navigates then.
    routeOf(model)?.let { navigator?.navigate(it) }
}
