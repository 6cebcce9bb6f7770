/*
 * Holds one live channel's data, mostly as strings defaulting to empty, and builds image URLs by
 * prefixing a shared base URL. The image and watermark getters fall back to an empty string, or to
 * a caller-supplied default, when the source value is null or empty.
 */
package com.cyvoro.vod.domain.models

data class LiveChannelModel(
    val id: String,
    val titleAr: String,
    val titleEn: String = "",
    val descriptionAr: String = "",
    val descriptionEn: String = "",
    val icon: String = "",
    val watermark: Any = "",
    val cover: String = "",
    val thumbnail: String = "",
    val catchup: String = "",
    val playbackURL: String = "",
    val geoCountries: String = "",
    val geoStatus: String = "",
    val extraAdsTag: String = "",
    val testExtraAdsTag: String = "",
    val premium: String = "",
    val enableLive: String = "",
    val enableCatchup: String = "",
    val isRadio: String = "0",
    val activated: String = "",
    val needCompleteAccount: String = "",
    val liveEventLists: List<LiveEventModel> = emptyList(),
    val nextEventLists: List<LiveEventModel> = emptyList(),
    val playerInfo: PlayerInfoModel?
): BaseModel() {
    companion object {
        private const val IMAGE_BASE_URL = "https://media.example/analytics/"
    }
    /**
     * Both arguments are ignored. The result is the base URL plus the thumbnail, or an empty
     * string when the thumbnail is empty.
     */
    override fun getImageUrl(imageAspectRation:String,carouselType: String)  : String {
       return if (thumbnail.isNotEmpty()) "$IMAGE_BASE_URL$thumbnail" else ""
    }

    // Player's watermark logo as a full URL, else the given fallback.
    fun getWatermarkImage(default:String?=null):String{
        // For example, logo "a.png" gives the base URL plus "a.png". A null or empty logo yields
        // the default, or an empty string when that is null.
        return playerInfo?.watermarkLogo?.takeIf { it.isNotEmpty() }?.let { "$IMAGE_BASE_URL$it" }?.takeIf { it.isNotEmpty() } ?: default ?: ""
    }

    fun getWatermarkPosition(default:String?=null):String{
        // Unlike the watermark image, the position is returned without the base-URL prefix.
        return playerInfo?.watermarkPosition?.takeIf { it.isNotEmpty() } ?: default ?: ""
    }
}
