/*
 * Holds one show record as Gson parses it from JSON, with each property bound by @SerializedName
 * to its snake_case key. Every property is nullable, so a key missing from the response leaves
 * null instead of failing the parse, and readers must check for null. Nested JSON is parsed into
 * LabelDTO and TrailerDTO, and the class extends BaseDTO.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Most numeric-looking fields, such as seasonCount, top10 and genreId, stay as strings, and
 * top10Order is the only Int, so Gson needs a number or numeric string there. The Any-typed fields
 * (productionYear, appCover and the subtitling and dubbing elements) take whatever JSON shape
 * arrives, with JSON numbers becoming Double, so callers must check types. isRadio is the only var
 * and can be reassigned after parsing.
 */
data class ShowDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title_ar")
    val titleAr: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("vertical_thumbnail")
    val verticalThumbnail: String?,
    @SerializedName("app_thumbnail")
    val appThumbnail: String?,
    @SerializedName("atv_square")
    val atvSquare: String?,
    @SerializedName("atv_thumbnail")
    val atvThumbnail: String?,
    @SerializedName("bg")
    val bg: String?,
    @SerializedName("publish")
    val publish: String?,
    @SerializedName("genre_id")
    val genreId: String?,
    @SerializedName("production_year")
    val productionYear: Any?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("app_icon")
    val appIcon: String?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("app_cover")
    val appCover: Any?,
    @SerializedName("short_title_ar")
    val shortTitleAr: String?,
    @SerializedName("short_title_en")
    val shortTitleEn: String?,
    @SerializedName("description_ar")
    val descriptionAr: String?,
    @SerializedName("description_en")
    val descriptionEn: String?,
    @SerializedName("v_image")
    val vImage: String?,
    @SerializedName("h_image")
    val hImage: String?,
    @SerializedName("v_image_en")
    val vImageEn: String?,
    @SerializedName("h_image_en")
    val hImageEn: String?,
    @SerializedName("display_resolution")
    val displayResolution: String?,
    @SerializedName("parental_guide")
    val parentalGuide: String?,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("season_count")
    val seasonCount: String?,
    @SerializedName("category_title_ar")
    val categoryTitleAr: String?,
    @SerializedName("category_title_en")
    val categoryTitleEn: String?,
    @SerializedName("top10")
    val top10: String?,
    @SerializedName("top10_order")
    val top10Order: Int?,
    @SerializedName("season_count_text")
    val seasonCountText: String?,
    @SerializedName("season_count_text_en")
    val seasonCountTextEn: String?,
    @SerializedName("labels")
    val labels: List<LabelDTO>?,
    @SerializedName("subtitling")
    val subtitling: List<Any>?,
    @SerializedName("dubbing")
    val dubbing: List<Any>?,
    @SerializedName("is_radio")
    var  isRadio: String?,
    @SerializedName("trailer")
    val trailer: TrailerDTO?,
    @SerializedName("geo_status")
    val geoStatus: String?,
    @SerializedName("geo_countries")
    val geoCountries:String?):BaseDTO()
