/*
 * Holds a show's detail data and derives display strings from it: image URLs, per-season metadata
 * and an episode summary. Season values win when non-empty, otherwise category values apply, and a
 * missing category gives an empty string.
 */
package com.cyvoro.vod.domain.models

import com.cyvoro.vod.MyApplication

data class ShowDetailModel(
    var cat: ShowDetailCatModel ?,
    val videos: List<VideoModel>,
    val audios: List<VideoModel>,
    val videosCount: String,
    val seasons: List<SeasonModel>,
    val defaultSeason: String,
    val cast: List<CastModel>,
    val trailer: TrailerModel ?,
    val seasonCountText: String,
    val latestWatchedVideo: String,
    var videoNextPage: Boolean = false
) : BaseModel() {

    fun getLivePageShowDetailImage(): String {
        // An empty cover falls through to the thumbnail, and both missing gives an empty string.
        val catImage = cat?.cover?.takeIf { it.isNotEmpty() } ?: (cat?.thumbnail?.takeIf { it.isNotEmpty() } ?: "")
        // The prefix check is case-sensitive, so a path starting with "HTTP" still gets the asset
        // host prepended.
        return if (catImage.startsWith("http", ignoreCase = false)) catImage else "https://assets.vod.example/analytics/$catImage"
    }

    fun getDisplayResolution(model : SeasonModel?): String {
        // A season's empty value falls through to the category, but an empty category value is
        // returned as is.
        return model?.displayResolution?.takeIf { it.isNotEmpty() } ?: (cat?.displayResolution ?: "")
    }

    fun getParentalGuide(model : SeasonModel?): String {
        return model?.parentalGuide?.takeIf { it.isNotEmpty() } ?: (cat?.parentalGuide ?: "")
    }

    fun getProductionYear(model : SeasonModel?): String {
        return model?.productionYear?.takeIf { it.isNotEmpty() } ?: (cat?.productionYear ?: "")
    }

    fun getTotalSeasonEpisode() : String {
        // With videosCount "14" this ends in "| 14 Episodes".
        return "$seasonCountText | $videosCount Episodes"
    }

    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        // A smallest width of 600dp or more is treated as a tablet, which uses the wide cover image
        val cImage = when {
            MyApplication.instance.resources.configuration.smallestScreenWidthDp >= 600 -> cat?.cover
            else -> cat?.verticalThumbnail
        }
        // The thumbnail is the fallback on both phones and tablets.
        val rImage = cImage?.takeIf { it.isNotEmpty() } ?: (cat?.thumbnail?.takeIf { it.isNotEmpty() } ?: "")
        return if (rImage.startsWith("http", ignoreCase = false)) rImage else """https://assets.vod.example/analytics/$rImage"""
    }
}
