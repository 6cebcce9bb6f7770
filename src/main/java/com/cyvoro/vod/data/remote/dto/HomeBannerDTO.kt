package com.cyvoro.vod.data.remote.dto

import com.google.gson.m_2

import serialization.SerializedKey

/**
 * Wire model for one home banner entry. Each property is tied to the payload by the key string in
 * its SerializedKey annotation, not by its Kotlin name, so a property can be renamed freely but a
 * key can't change unless the payload changes too. Every field is nullable, so callers must handle
 * any key being absent or null, including id, url and type. Counts and flags such as order,
 * season_count, kids, top10 and the cat_is_radio and channel_is_radio fields are held as String,
 * so callers must parse them before sorting or testing them. Only top10_order is typed as Int. The
 * Any? fields (icon, the image variants, geo_countries, the theme colours and several live_channel
 * ones) keep whatever value the parser produces for them, so readers must check its runtime type
 * before casting. Arabic and English text come in separate paired fields, for example title with
 * title_en and cat_title_ar with cat_title_en. Callers choose between them and need a fallback
 * when one side is null.
 */
data class HomeBannerDTO(
    @SerializedKey("id") val id: String?,
    @SerializedKey("img") val img: String?,
    @SerializedKey("ltr_img") val ltrImg: String?,
    @SerializedKey("url") val url: String?,
    @SerializedKey("title") val title: String?,
    @SerializedKey("description") val description: String?,
    @SerializedKey("title_en") val titleEn: String?,
    @SerializedKey("description_en") val descriptionEn: String?,
    @SerializedKey("icon") val icon: Any?,
    @SerializedKey("small_image") val smallImage: Any?,
    @SerializedKey("vertical_image") val verticalImage: Any?,
    @SerializedKey("type") val type: String?,
    @SerializedKey("banner_type") val bannerType: String?,
    @SerializedKey("order") val order: String?,
    @SerializedKey("user_id") val userId: String?,
    @SerializedKey("category_id") val categoryId: String?,
    @SerializedKey("video_id") val videoId: String?,
    @SerializedKey("app_id") val appId: Any?,
    @SerializedKey("channel_id") val channelId: String?,
    @SerializedKey("genre_id") val genreId: Any?,
    @SerializedKey("kids") val kids: String?,
    @SerializedKey("cat_title_ar") val catTitleAr: String?,
    @SerializedKey("cat_title_en") val catTitleEn: String?,
    @SerializedKey("cat_short_title_ar") val catShortTitleAr: String?,
    @SerializedKey("cat_short_title_en") val catShortTitleEn: String?,
    @SerializedKey("cat_thumbnail") val catThumbnail: String?,
    @SerializedKey("cat_atv_thumbnail") val catAtvThumbnail: String?,
    @SerializedKey("cat_cover") val catCover: String?,
    @SerializedKey("cat_bg") val catBg: String?,
    @SerializedKey("cat_vertical_thumbnail") val catVerticalThumbnail: String?,
    @SerializedKey("cat_description_ar") val catDescriptionAr: String?,
    @SerializedKey("cat_description_en") val catDescriptionEn: String?,
    @SerializedKey("geo_countries") val geoCountries: Any?,
    @SerializedKey("geo_status") val geoStatus: String?,
    @SerializedKey("geo_zone") val geoZone: String?,
    @SerializedKey("cat_exclusive") val catExclusive: String?,
    @SerializedKey("cat_coming_soon") val catComingSoon: String?,
    @SerializedKey("cat_icon") val catIcon: String?,
    @SerializedKey("cat_genre_id") val catGenreId: String?,
    @SerializedKey("cat_smart_tv_img") val catSmartTvImg: String?,
    @SerializedKey("cat_production_year") val catProductionYear: String?,
    @SerializedKey("cat_parental_guide") val catParentalGuide: String?,
    @SerializedKey("cat_is_radio") val catIsRadio: String?,
    @SerializedKey("cat_theme_color") val catThemeColor: Any?,
    @SerializedKey("ch_id") val chId: String?,
    @SerializedKey("channel_icon") val channelIcon: String?,
    @SerializedKey("channel_thumbnail") val channelThumbnail: String?,
    @SerializedKey("category_title_ar") val categoryTitleAr: String?,
    @SerializedKey("category_title_en") val categoryTitleEn: String?,
    @SerializedKey("category_theme_color") val categoryThemeColor: Any?,
    @SerializedKey("show_parent_id") val showParentId: String?,
    @SerializedKey("show_resolution") val showResolution: String?,
    @SerializedKey("season_count") val seasonCount: String?,
    @SerializedKey("live_channel_icon") val liveChannelIcon: Any?,
    @SerializedKey("live_channel_thumbnail") val liveChannelThumbnail: Any?,
    @SerializedKey("live_channel_transparent_logo") val liveChannelTransparentLogo: Any?,
    @SerializedKey("live_channel_title_ar") val liveChannelTitleAr: String?,
    @SerializedKey("live_channel_title_en") val liveChannelTitleEn: Any?,
    @SerializedKey("live_channel_description_ar") val liveChannelDescriptionAr: String?,
    @SerializedKey("live_channel_description_en") val liveChannelDescriptionEn: Any?,
    @SerializedKey("channel_geo_countries") val channelGeoCountries: Any?,
    @SerializedKey("channel_geo_status") val channelGeoStatus: Any?,
    @SerializedKey("channel_geo_zone") val channelGeoZone: Any?,
    @SerializedKey("channel_is_radio") val channelIsRadio: String?,
    @SerializedKey("genre_title_ar") val genreTitleAr: String?,
    @SerializedKey("genre_title_en") val genreTitleEn: String?,
    @SerializedKey("top10") val top10: String?,
    @SerializedKey("top10_order") val top10Order: Int?,
    @SerializedKey("season_count_text") val seasonCountText: String?,
    @SerializedKey("season_count_text_en") val seasonCountTextEn: String?,
    @SerializedKey("faved_id") val favID: String?,
    @SerializedKey("fav_type") val favType: String?,
    @SerializedKey("last_season") val lastSeason: HomeBannerLastSeasonDTO?,
    @SerializedKey("trailer") val trailer: m_2?,
    @SerializedKey("labels") val labels: List<LabelDTO>?
)
