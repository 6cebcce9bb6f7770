/*
 * Holds one content block that Gson reads from a remote JSON response. It carries Arabic and
 * English titles, layout hints such as the per-platform image aspect ratios, nested banner and
 * season objects, and the raw item, audio and video arrays.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The items, audios and videos keys stay as JsonElement, so their shape is not fixed when parsing.
 * The list field is a var, so it can be set after construction.
 */
data class BlockListDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("title_ar") val titleAr: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("item_order") val itemOrder: String?,
    @SerializedName("load_more") val loadMore: String?,
    @SerializedName("image_aspect_ratio_web") val imageAspectRatioWeb: String?,
    @SerializedName("image_aspect_ratio_app") val imageAspectRatioApp: String?,
    @SerializedName("image_aspect_ratio_tvapp") val imageAspectRatioTvApp: String?,
    @SerializedName("external_link") val externalLink: String?,
    @SerializedName("api") val api: String?,
    @SerializedName("banner_detail") val blockBannerDetail: BlockBannerDetailDTO?,
    @SerializedName("last_season") val lastSeason: LastSeasonDTO?,
    @SerializedName("items") val listStr: JsonElement?,
    @SerializedName("audios") val audiosStr: JsonElement?,
    @SerializedName("videos") val videosStr: JsonElement?,
    var list: List<BaseDTO>?,
)
