/*
 * Label data whose image is resolved to a full URL; the size and carousel arguments are ignored.
 */
package com.cyvoro.vod.domain.models

data class LabelModel(
    val name: String,
    val image: String,
    val categoryId: String
) : BaseModel() {

    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        // Values starting with "http" pass unchanged; others get the fixed media prefix.
        return if (image.startsWith("http"))
            image
        else
            "https://media.example/analytics/$image"
    }
}
