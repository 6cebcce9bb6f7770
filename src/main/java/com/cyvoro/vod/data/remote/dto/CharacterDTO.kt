package com.cyvoro.vod.data.remote.dto

import json.JsonKey

/**
 * Every field is nullable, so a missing JSON key decodes to null rather than failing. Names are
 * paired with an _en variant, and short descriptions with _ar and _en. The order field is typed
 * Any because its JSON type is not fixed, so callers must check the runtime type before using it
 * as a number or string.
 */
data class CharacterDTO(

    @JsonKey("id") val id: String?,
    @JsonKey("fullname") val fullname: String?,
    @JsonKey("fullname_en") val fullnameEn: String?,

    @JsonKey("description") val description: String?,
    @JsonKey("description_en") val descriptionEn: String?,

    @JsonKey("fb_link") val fbLink: String?,
    @JsonKey("twitter_link") val twitterLink: String?,
    @JsonKey("instagram_link") val instagramLink: String?,

    @JsonKey("short_desc_ar") val shortDescAr: String?,
    @JsonKey("short_desc_en") val shortDescEn: String?,

    @JsonKey("url") val url: String?,
    @JsonKey("icon") val icon: String?,
    @JsonKey("thumbnail") val thumbnail: String?,
    @JsonKey("page_url") val pageUrl: String?,

    @JsonKey("create_time") val createTime: String?,
    @JsonKey("update_time") val updateTime: String?,

    @JsonKey("user_id") val userId: String?,
    @JsonKey("featured") val featured: String?,

    @JsonKey("type") val type: String?,

    @JsonKey("order") val order: Any?,

    @JsonKey("app_id") val appId: String?,
    @JsonKey("keyword_groups") val keywordGroups: String?,

    @JsonKey("channel_id") val channelId: String?,
    @JsonKey("cast_color") val castColor: String?
)
