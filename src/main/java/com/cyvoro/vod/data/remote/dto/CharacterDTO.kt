/*
 * Describes one character record as Gson fills it from JSON through the serialized names, keeping
 * each localized text in paired fields such as description and description_en.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the response stays null instead of failing the
 * parse. Identifiers, timestamps and flags arrive as strings, while order is typed Any? so Gson
 * keeps whatever JSON type it receives: a number becomes a Double and text becomes a String.
 */
data class CharacterDTO(

    @SerializedName("id") val id: String?,
    @SerializedName("fullname") val fullname: String?,
    @SerializedName("fullname_en") val fullnameEn: String?,

    @SerializedName("description") val description: String?,
    @SerializedName("description_en") val descriptionEn: String?,

    @SerializedName("fb_link") val fbLink: String?,
    @SerializedName("twitter_link") val twitterLink: String?,
    @SerializedName("instagram_link") val instagramLink: String?,

    @SerializedName("short_desc_ar") val shortDescAr: String?,
    @SerializedName("short_desc_en") val shortDescEn: String?,

    @SerializedName("url") val url: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("page_url") val pageUrl: String?,

    @SerializedName("create_time") val createTime: String?,
    @SerializedName("update_time") val updateTime: String?,

    @SerializedName("user_id") val userId: String?,
    @SerializedName("featured") val featured: String?,

    @SerializedName("type") val type: String?,

    @SerializedName("order") val order: Any?,

    @SerializedName("app_id") val appId: String?,
    @SerializedName("keyword_groups") val keywordGroups: String?,

    @SerializedName("channel_id") val channelId: String?,
    @SerializedName("cast_color") val castColor: String?
)
