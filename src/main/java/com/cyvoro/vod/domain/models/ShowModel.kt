/*
 * Holds a show's bilingual titles, descriptions and image paths, and builds a carousel image URL
 * from the requested aspect ratio, falling back to the thumbnail and prefixing relative paths with
 * a fixed media host.
 */
package com.cyvoro.vod.domain.models

data class ShowModel(
    val id: String,
    val vImage: String,
    val hImage: String,
    val vImageEn: String,
    val hImageEn: String,
    val titleAr: String,
    val titleEn: String,
    val descriptionAr: String,
    val descriptionEn: String,
    val thumbnail: String,
    var isRadio: String,
    var verticalThumbnail: String = "",
    var top10: String = "",
    var top10Order: Int = 0,
    val labelList: List<LabelModel> = emptyList()
) : BaseModel() {

    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        // "v", in any case, uses verticalThumbnail; any other value, such as "h", uses hImage;
        // either falls back to thumbnail when empty.
        val imageUrl = if (imageAspectRation.equals("v", true)) {
            verticalThumbnail.ifEmpty {
                thumbnail
            }
        } else {
            hImage.ifEmpty {
                thumbnail
            }
        }

        // Anything starting with "http", including "https" links, is returned unchanged.
        if (imageUrl.startsWith("http"))
            return imageUrl

        // A relative path such as "a.jpg" is appended to the fixed base.
        return "https://media.example/analytics/$imageUrl"
    }
}
