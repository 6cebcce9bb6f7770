/*
 * Holds one banner entry from a JSON response as a flat Gson-mapped record; Gson matches each JSON
 * key in the @SerializedName annotations to the constructor property beside it. Every property is
 * nullable, so a key that is absent or JSON null leaves that property null instead of failing.
 * Fields whose JSON type varies are typed Any?, and Gson fills them with whatever value it reads,
 * such as a String, a Double, a map or a list. The trailer is kept as a raw JsonObject for later
 * reading, while lastSeason and labels are decoded by the nested DTO types.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

/**
 * Most numeric-looking values here, such as order, season_count and top10, are typed String.
 * Gson's string handling also accepts a bare JSON number, so both 3 and "3" arrive as the text
 * "3". Because they stay text, comparing two of them orders character by character: "10" comes
 * before "9". Only top10Order is an Int?. For that field, Gson turns a quoted "4" into 4 but
 * throws a JsonSyntaxException on non-numeric text. As a data class, its equals, hashCode and copy
 * cover all properties, including the nested trailer, lastSeason and labels values.
 */
data class HomeBannerDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("img") val img: String?,
    @SerializedName("ltr_img") val ltrImg: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("description_en") val descriptionEn: String?,
    @SerializedName("icon") val icon: Any?,
    @SerializedName("small_image") val smallImage: Any?,
    @SerializedName("vertical_image") val verticalImage: Any?,
    @SerializedName("type") val type: String?,
    @SerializedName("banner_type") val bannerType: String?,
    @SerializedName("order") val order: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("video_id") val videoId: String?,
    @SerializedName("app_id") val appId: Any?,
    @SerializedName("channel_id") val channelId: String?,
    @SerializedName("genre_id") val genreId: Any?,
    @SerializedName("kids") val kids: String?,
    @SerializedName("cat_title_ar") val catTitleAr: String?,
    @SerializedName("cat_title_en") val catTitleEn: String?,
    @SerializedName("cat_short_title_ar") val catShortTitleAr: String?,
    @SerializedName("cat_short_title_en") val catShortTitleEn: String?,
    @SerializedName("cat_thumbnail") val catThumbnail: String?,
    @SerializedName("cat_atv_thumbnail") val catAtvThumbnail: String?,
    @SerializedName("cat_cover") val catCover: String?,
    @SerializedName("cat_bg") val catBg: String?,
    @SerializedName("cat_vertical_thumbnail") val catVerticalThumbnail: String?,
    @SerializedName("cat_description_ar") val catDescriptionAr: String?,
    @SerializedName("cat_description_en") val catDescriptionEn: String?,
    @SerializedName("geo_countries") val geoCountries: Any?,
    @SerializedName("geo_status") val geoStatus: String?,
    @SerializedName("geo_zone") val geoZone: String?,
    @SerializedName("cat_exclusive") val catExclusive: String?,
    @SerializedName("cat_coming_soon") val catComingSoon: String?,
    @SerializedName("cat_icon") val catIcon: String?,
    @SerializedName("cat_genre_id") val catGenreId: String?,
    @SerializedName("cat_smart_tv_img") val catSmartTvImg: String?,
    @SerializedName("cat_production_year") val catProductionYear: String?,
    @SerializedName("cat_parental_guide") val catParentalGuide: String?,
    @SerializedName("cat_is_radio") val catIsRadio: String?,
    @SerializedName("cat_theme_color") val catThemeColor: Any?,
    @SerializedName("ch_id") val chId: String?,
    @SerializedName("channel_icon") val channelIcon: String?,
    @SerializedName("channel_thumbnail") val channelThumbnail: String?,
    @SerializedName("category_title_ar") val categoryTitleAr: String?,
    @SerializedName("category_title_en") val categoryTitleEn: String?,
    @SerializedName("category_theme_color") val categoryThemeColor: Any?,
    @SerializedName("show_parent_id") val showParentId: String?,
    @SerializedName("show_resolution") val showResolution: String?,
    @SerializedName("season_count") val seasonCount: String?,
    @SerializedName("live_channel_icon") val liveChannelIcon: Any?,
    @SerializedName("live_channel_thumbnail") val liveChannelThumbnail: Any?,
    @SerializedName("live_channel_transparent_logo") val liveChannelTransparentLogo: Any?,
    @SerializedName("live_channel_title_ar") val liveChannelTitleAr: String?,
    @SerializedName("live_channel_title_en") val liveChannelTitleEn: Any?,
    @SerializedName("live_channel_description_ar") val liveChannelDescriptionAr: String?,
    @SerializedName("live_channel_description_en") val liveChannelDescriptionEn: Any?,
    @SerializedName("channel_geo_countries") val channelGeoCountries: Any?,
    @SerializedName("channel_geo_status") val channelGeoStatus: Any?,
    @SerializedName("channel_geo_zone") val channelGeoZone: Any?,
    @SerializedName("channel_is_radio") val channelIsRadio: String?,
    @SerializedName("genre_title_ar") val genreTitleAr: String?,
    @SerializedName("genre_title_en") val genreTitleEn: String?,
    @SerializedName("top10") val top10: String?,
    @SerializedName("top10_order") val top10Order: Int?,
    @SerializedName("season_count_text") val seasonCountText: String?,
    @SerializedName("season_count_text_en") val seasonCountTextEn: String?,
    @SerializedName("faved_id") val favID: String?,
    @SerializedName("fav_type") val favType: String?,
    @SerializedName("last_season") val lastSeason: HomeBannerLastSeasonDTO?,
    @SerializedName("trailer") val trailer: JsonObject?,
    @SerializedName("labels") val labels: List<LabelDTO>?
)
