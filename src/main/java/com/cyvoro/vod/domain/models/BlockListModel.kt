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
) {
    /**
     * As the Java screens call it (the compiled default-arguments form): a set bit of [mask] takes the
     * default of that parameter (16 itemOrder ... 1024 lastSeason, 2048 list).
     */
    constructor(
        id: String, titleAr: String, titleEn: String, type: String, itemOrder: String?, loadMore: String?, imageAspectRatio: String?,
        externalLink: String?, api: String?, blockBannerDetail: BlockBannerDetailModel?, lastSeason: LastSeasonModel?,
        list: List<BaseModel>?, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        id, titleAr, titleEn, type,
        if (mask and 16 != 0) "" else itemOrder.orEmpty(),
        if (mask and 32 != 0) "" else loadMore.orEmpty(),
        if (mask and 64 != 0) "" else imageAspectRatio.orEmpty(),
        if (mask and 128 != 0) "" else externalLink.orEmpty(),
        if (mask and 256 != 0) "" else api.orEmpty(),
        if (mask and 512 != 0) null else blockBannerDetail,
        if (mask and 1024 != 0) null else lastSeason,
        if (mask and 2048 != 0) emptyList() else list.orEmpty(),
    )
}
