package com.cyvoro.vod.domain.models

/**
 * One row of the home page: its type and the API path its items and further pages come from.
 */
data class BlockListModel(
    val id: String,
    val titleAr: String,
    val titleEn: String,
    val type: String,
    val itemOrder: String = "",
    val loadMore: String = "",
    val imageAspectRatio: String = "",
    val externalLink: String = "",
    val api: String = "",
    val blockBannerDetail: BlockBannerDetailModel? = null,
    val lastSeason: LastSeasonModel? = null,
    val list: List<BaseModel> = emptyList()
)
