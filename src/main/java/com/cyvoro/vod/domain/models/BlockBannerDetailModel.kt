/*
 * Describes a banner block and builds its image URL from the image field.
 */
package com.cyvoro.vod.domain.models

data class BlockBannerDetailModel(

    val id : String,
    val titleAr : String,
    val titleEn : String,
    val type : String,
    val externalLink : String,
    val image : String
) : BaseModel(){

    /**
     * Both arguments are ignored; image "a.jpg" gives the CDN path ending "/a.jpg", empty image
     * gives "".
     */
    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {

        return if (image.isNotEmpty()) "https://images.cdn.example/analytics/$image" else ""

    }

    fun getTitleInSelectedLanguage(): String  = titleAr
}
