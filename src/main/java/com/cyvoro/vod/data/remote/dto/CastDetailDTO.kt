/*
 * Holds a detail record parsed by Gson, with full names and descriptions in two language variants,
 * media URLs, a type label and linked TV and radio show lists of ShowDTO.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing JSON key gives null instead of failing. thumbnail and
 * trailer are Any?, so Gson fills them with whatever JSON shape arrives: a string, a number, a
 * list or a map.
 */
data class CastDetailDTO(
    @SerializedName("id")
    val id: String?,

    @SerializedName("fullname")
    val fullName: String?,

    @SerializedName("fullname_en")
    val fullNameEn: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("description_en")
    val descriptionEn: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("url")
    val url: String?,

    @SerializedName("thumbnail")
    val thumbnail: Any?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("short_desc_ar")
    val shortDescAr: String?,

    @SerializedName("trailer")
    val trailer: Any?,

    @SerializedName("tv_shows")
    val tvShowsList: List<ShowDTO>?,

    @SerializedName("radio_shows")
    val radioShowsList: List<ShowDTO>?
) : BaseDTO()
