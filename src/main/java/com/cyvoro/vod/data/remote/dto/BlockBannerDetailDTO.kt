package com.cyvoro.vod.data.remote.dto

import ie.b_2

/**
 * Every property is nullable, so callers must handle null for any of them. Flags and counts such
 * as itemOrder, loadMore, publish, kids and top10 are held as text and need converting before
 * numeric use. Only top10Order is an Int, and genreId is Any?, so its type must be checked first.
 */
data class BlockBannerDetailDTO(
    @field:b_2("id")
    val id: String?,

    @field:b_2("user_id")
    val userId: String?,

    @field:b_2("title_ar")
    val titleAr: String?,

    @field:b_2("title_en")
    val titleEn: String?,

    @field:b_2("type")
    val type: String?,

    @field:b_2("app_id")
    val appId: String?,

    @field:b_2("genre_id")
    val genreId: Any?,

    @field:b_2("item_order")
    val itemOrder: String?,

    @field:b_2("load_more")
    val loadMore: String?,

    @field:b_2("publish")
    val publish: String?,

    @field:b_2("external_link")
    val externalLink: String?,

    @field:b_2("image")
    val image: String?,

    @field:b_2("image_aspect_ratio_web")
    val imageAspectRatioWeb: String?,

    @field:b_2("image_aspect_ratio_app")
    val imageAspectRatioApp: String?,

    @field:b_2("image_aspect_ratio_tvapp")
    val imageAspectRatioTvapp: String?,

    @field:b_2("kids")
    val kids: String?,

    @field:b_2("created_at")
    val createdAt: String?,

    @field:b_2("updated_at")
    val updatedAt: String?,

    @field:b_2("item_title")
    val itemTitle: String?,

    @field:b_2("top10")
    val top10: String?,

    @field:b_2("top10_order")
    val top10Order: Int?
)
