package com.cyvoro.vod.domain.models

/** An avatar a profile can wear; icon and thumbnail are image paths on the media host. */
data class CharacterModel(
    val id: String,
    val fullname: String = "",
    val fullnameEn: String = "",
    val icon: String = "",
    val thumbnail: String = "",
    val castColor: String = ""
)
