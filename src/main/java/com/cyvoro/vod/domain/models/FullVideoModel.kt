/*
 * Holds one video's metadata and turns its second-based timing fields into millisecond values for
 * playback. The getters prefer the video's own value, then the category's, then `playerInfo`, and
 * finally a caller-supplied fallback. Zero and empty values count as unset. It also builds image
 * and watermark values, adding a fixed host prefix to relative names.
 */
package com.cyvoro.vod.domain.models

import android.text.TextUtils
import app.player.model.SubtitleModel

data class FullVideoModel(
    val id: String,
    val img: String,
    val titleEn: String,
    val titleAr: String,
    val position: String = "",
    val duration: String,
    val premium: String,
    val vip: String,
    val catchup: String,
    val geoStatus: String,
    val geoCountries: String,
    val genreId: String,
    val skipDuration: Long?,
    val skipOutro: Long?,
    val catId: String,
    val catEn: String,
    val catAr: String,
    val catSkipDuration: Long?,
    val catPremium: String,
    val catSkipOutro: Long?,
    val channelIcon: String,
    val playbackURL: String,
    val mediaURL: String,
    val extraAdsTag: String,
    val testExtraAdsTag: String,
    val favID: String,
    val favType: String,
    val parent: CategoryModel?,
    val parentCat: ShowModel?,
    val channelID: String,
    val channelPremium: String,
    val channelTitleEn: String,
    val channelTitleAr: String,
    val needCompleteAccount: String,
    val playerInfo: PlayerInfoModel?,
    val nextVideoList: List<VideoModel> = emptyList(),
    val subtitleList: List<SubtitleModel> = emptyList(),

    ) : BaseModel() {
    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        // Values starting with "http" are returned unchanged. Any other value is treated as a
        // relative name and prefixed. Both arguments are ignored.
        return if (img.startsWith("http"))
            img
        else {
            "https://media.example/analytics/$img"
        }
    }


    /**
     * The category value is used only when the video's own value is null or 0. For example,
     * skipDuration 0 with catSkipDuration 12 gives 12000 ms, and both unset gives null.
     */
    val modifiedSkipDuration: Long?
        get() = when {
            skipDuration != null && skipDuration != 0L -> skipDuration
            catSkipDuration != null && catSkipDuration != 0L -> catSkipDuration
            else -> null
        }?.times(1000)

    /**
     * The `playerInfo` value must be non-empty, digits-only and not "0". The fallback is checked
     * only for empty or "0". When neither applies, the default is 5 s, returned as 5000.
     */
    fun getModifiedSkipIntroAfter(fallbackSkipIntroAfter: String? = null): Long =
        (when {
            playerInfo?.skipIntroAfter?.let {
                it.isNotEmpty() && TextUtils.isDigitsOnly(it) && it != "0"
            } == true -> playerInfo?.skipIntroAfter?.toLong()

            else -> fallbackSkipIntroAfter?.takeIf { it.isNotEmpty() && it != "0" }?.toLong()
        } ?: 5L) * 1000

    fun getModifiedSkipOutro(fallbackSkipOutro: String? = null): Long? =
        when {
            skipOutro != null && skipOutro != 0L -> skipOutro
            catSkipOutro != null && catSkipOutro != 0L -> catSkipOutro
            // This branch applies only when next videos exist and both duration and percent are
            // digits-only and nonzero. For example, duration "600" with percent "90" gives 600 −
            // 540 = 60, which becomes 60000 ms.
            playerInfo?.nextEpisodePercent?.takeIf {
                nextVideoList.isNotEmpty() && duration.let { TextUtils.isDigitsOnly(it) && it != "0" }
                        && it.let { it.isNotEmpty() && TextUtils.isDigitsOnly(it) && it != "0" }
            } != null -> playerInfo.nextEpisodePercent?.toFloat()?.div(100)?.let {
                duration.toLong() - (duration.toLong() * it)
            }?.toLong()

            else -> {
                when {
                    nextVideoList.isNotEmpty() && duration.let {
                        TextUtils.isDigitsOnly(it) && it != "0"
                    }
                            && fallbackSkipOutro?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) && it != "0" } != null ->
                        fallbackSkipOutro.toFloat().div(100)
                            .let { duration.toLong() - (duration.toLong() * it) }
                            .toLong()

                    // With no usable percent, a fixed 0.9 is applied. Duration "600" gives 60000
                    // ms, and `toLong` truncates any fraction.
                    nextVideoList.isNotEmpty() && duration.let {
                        TextUtils.isDigitsOnly(it) && it != "0"
                    }
                    -> (0.9.let { duration.toLong() - (duration.toLong() * it) }).toLong()

                    else -> null
                }
            }
        }?.times(1000)


    /**
     * Position holds whole seconds. An empty or non-digit value resumes from 0.
     */
    val resumePosition: Long
        get() = if (position.isNotEmpty()
            && TextUtils.isDigitsOnly(position)
        )
            (position.toLong() * 1000)
        else 0L

    val showName: String
        get() {
            // Catch-up items take the channel's Arabic title. Other items take the parent's Arabic
            // title, or "" when there is no parent.
            return if (catchup == "1") {
                channelTitleAr
            } else {
                parent?.titleAr ?: ""
            }
        }

    fun getWatermarkImage(fallbackWatermarkLogo: String? = null): String =
        when {
            // A non-empty `playerInfo` logo gets the host prefix. The fallback is returned as
            // given.
            playerInfo?.watermarkLogo.isNullOrEmpty().not() ->
                "https://media.example/analytics/${playerInfo?.watermarkLogo}"
            else -> fallbackWatermarkLogo ?: ""
        }

    fun getWatermarkPosition(fallbackWatermarkPosition: String? = null): String =
        when {
            // A non-empty `playerInfo` position wins. Otherwise the fallback is used, or "".
            playerInfo?.watermarkPosition.isNullOrEmpty().not() -> playerInfo?.watermarkPosition.orEmpty()
            else -> fallbackWatermarkPosition ?: ""
        }
}
