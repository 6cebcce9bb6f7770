/*
 * Holds one banner entry as Gson reads it from JSON, with each property bound to its snake_case
 * key through @field:SerializedName on the backing field. Every property is nullable, so a key
 * missing from the payload leaves that property null. Only top10Order is read as a number; flags,
 * orders and aspect ratios stay as strings.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * genreId is typed Any?, so Gson picks its runtime type from the JSON value: a number arrives as
 * Double, an object as a map, and an array as a list.
 */
data class BlockBannerDetailDTO(
    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("user_id")
    val userId: String?,

    @field:SerializedName("title_ar")
    val titleAr: String?,

    @field:SerializedName("title_en")
    val titleEn: String?,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("app_id")
    val appId: String?,

    @field:SerializedName("genre_id")
    val genreId: Any?,

    @field:SerializedName("item_order")
    val itemOrder: String?,

    @field:SerializedName("load_more")
    val loadMore: String?,

    @field:SerializedName("publish")
    val publish: String?,

    @field:SerializedName("external_link")
    val externalLink: String?,

    @field:SerializedName("image")
    val image: String?,

    @field:SerializedName("image_aspect_ratio_web")
    val imageAspectRatioWeb: String?,

    @field:SerializedName("image_aspect_ratio_app")
    val imageAspectRatioApp: String?,

    @field:SerializedName("image_aspect_ratio_tvapp")
    val imageAspectRatioTvapp: String?,

    @field:SerializedName("kids")
    val kids: String?,

    @field:SerializedName("created_at")
    val createdAt: String?,

    @field:SerializedName("updated_at")
    val updatedAt: String?,

    @field:SerializedName("item_title")
    val itemTitle: String?,

    @field:SerializedName("top10")
    val top10: String?,

    @field:SerializedName("top10_order")
    val top10Order: Int?
)
