/*
 * Holds one video's catalogue data as raw strings and derives display values from it. getImageUrl
 * picks artwork by carousel type and aspect ratio, falling back step by step to img, then prefixes
 * relative paths. The numeric getters read digit-only strings and yield 0 or an empty string for
 * empty or non-digit input. The date getters reformat non-empty strings through shared helpers.
 * isFromSearchCatchup, downloadModel and lastSeasonModel are var and can be set after
 * construction.
 */
package com.cyvoro.vod.domain.models

import android.text.TextUtils
import ui.formatDuration
import ui.changeDateFormat

data class VideoModel(
    val id: String,
    val img: String,
    val vImage: String,
    val hImage: String,
    val vImageEn: String,
    val hImageEn: String,
    val titleEn: String,
    val titleAr: String,
    val position: String,
    val duration: String,
    val isRadio: String,
    val catThumbnail: String,
    val showParentThumbnail: String,
    val seasonNumber: String = "",
    val episodeNumber: String = "",
    val descriptionAr: String = "",
    val favID: String,
    val favType: String,
    val formattedTime: String,
    val startTime: String,
    val geoStatus: String,
    val geoCountries: String,
    val showName: String,
    val seasonName: String,
    val watchedAt: String,
    val seasonID: String,
    val recorderDate: String = "",
    val isDownloadEnable: String = "",

    val videoShowModel: ShowModel? = null,
    var isFromSearchCatchup: Boolean = false,
    val videoShowParentModel: ShowModel? = null,
    var downloadModel: DownloadModel? = null,
    var lastSeasonModel: LastSeasonModel? = null
) : BaseModel() {

    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        val image: String
        if (carouselType.contains("resume_watching")) {
            // Resume-watching items prefer the show's artwork, then the parent show's, then the video's own image
            image = if (imageAspectRation.contains("v")) {
                // A thumbnail of "0" counts as missing like an empty one, so "0" on the show falls
                // through to the parent show's artwork.
                videoShowModel?.verticalThumbnail?.takeIf { it.isNotEmpty() && it != "0" }
                    ?: videoShowParentModel?.verticalThumbnail?.takeIf { it.isNotEmpty() && it != "0" }
                    ?: img
            } else {
                videoShowModel?.thumbnail?.takeIf { it.isNotEmpty() && it != "0" }
                    ?: videoShowParentModel?.thumbnail?.takeIf { it.isNotEmpty() && it != "0" }
                    ?: img
            }
        } else {
            // Any aspect value containing "v" selects vImage; for example "h" selects hImage. Only
            // an empty string counts as missing in this chain.
            val thumb = if (imageAspectRation.contains("v")) vImage else hImage
            image = if (thumb.isNotEmpty()) {
                thumb
            } else if (showParentThumbnail.isNotEmpty()) {
                showParentThumbnail
            } else if (catThumbnail.isNotEmpty()) {
                catThumbnail
            } else {
                img
            }
        }
        // Relative paths are resolved against the image CDN
        return if (image.startsWith("http", false)) image else "https://images.cdn.example/analytics/" + image
    }

    /**
     * Values such as "12a" or "" give 0 instead of throwing.
     */
    val progress: Int
        get() = position.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt() ?: 0

    /**
     * The digit string is multiplied by 1000 before formatting; for example "90" becomes 90000.
     */
    val formattedDuration: String
        get() = duration.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toLong()
            ?.times(1000)?.formatDuration() ?: ""

    @get:JvmName("getDuration")
    val durationSeconds: Int
        get() = duration.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt() ?: 0

    val formattedWatchedAt: String
        get() = watchedAt.takeIf { it.isNotEmpty() }?.changeDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy") ?: ""

    val formattedStartTime: String
        get() = startTime.takeIf { it.isNotEmpty() }?.changeDateFormat("HH:mm:ss", "HH:mm") ?: ""

    /**
     * Empty season and episode numbers give a single space, not an empty string.
     */
    val seasonEpisode: String
        get() = "$seasonNumber $episodeNumber"

    /**
     * The yyyy-MM-dd recording date is mapped to the EEEE pattern, the day of the week.
     */
    val formattedDayNAme: String
        get() = recorderDate.takeIf { it.isNotEmpty() }?.changeDateFormat("yyyy-MM-dd", "EEEE") ?: ""
}
