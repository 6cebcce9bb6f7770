package com.cyvoro.vod.domain.models

/**
 * One row of the home page: its type and the API path its items and further pages come from. The home's
 * block collector sets the image ratio, paging and items of a block as it arrives (hence the vars).
 */
data class BlockListModel(
    val id: String,
    val titleAr: String,
    val titleEn: String,
    val type: String,
    val itemOrder: String = "",
    var loadMore: String = "",
    var imageAspectRatioApp: String = "",
    val externalLink: String = "",
    val api: String = "",
    val blockBannerDetailModel: BlockBannerDetailModel? = null,
    val lastSeasonModel: LastSeasonModel? = null,
    var list: List<BaseModel> = emptyList()
)
