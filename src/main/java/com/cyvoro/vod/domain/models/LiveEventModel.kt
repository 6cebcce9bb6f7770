/*
 * Holds one live event's schedule, geo, rights and season/show details, and turns its image paths
 * and date strings into usable values. The image getters prefix a stored path with a fixed CDN
 * base URL. The time getters turn the dated start and stop strings into epoch milliseconds.
 */
package com.cyvoro.vod.domain.models

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Only stopTime, reminderId, the two float times and channelIndex are var; every other property is
 * fixed once built.
 */
data class LiveEventModel(
    val id: String,
    val title: String,
    val description: String,
    val thumbnail: String,
    val startTimeWithDate : String = "",
    val stopTimeWithDate : String = "",
    val startTime: String,
    var stopTime: String,
    val geoCountries: String,
    val geoStatus: String,
    val digitalRights: String,
    val serverStart : String = "",
    val serverStop : String = "",
    var reminderId : String,
    var startTimeInFloat : Float = 0f,
    var stopTimeInFloat : Float = 0f,
    var channelIndex : Int = 0,

    val bcmSeasonId: String = "",
    val bcmSeasonShowId: String = "",
    val bcmShowTitleAr: String = "",
    val bcmShowTitleEn: String = "",
    val bcmSeasonTitleAr: String = "",
    val bcmSeasonTitleEn: String = "",
    val bcmSeasonDescriptionAr: String = "",
    val bcmSeasonDescriptionEn: String = "",
    val bcmSeasonParentId: String = "",
    val bcmSeasonCover: String = "",
    val bcmSeasonThumbnail: String = "",
    val bcmShowThumbnail: String = "",
    val bcmSeasonIcon: String = "",
    val bcmSeasonIconCat: String = "",
    val bcmSeasonBg: String = "",
    val productionYear : String = "",
    val bcmShowProductionYear : String = "",
    val showParentalGuide : String = ""
) : BaseModel() {

    /**
     * Both parameters are ignored; an empty thumbnail yields an empty string instead of a bare
     * prefix.
     */
    override fun getImageUrl(imageAspectRation: String, carouselType: String): String {
        return if (thumbnail.isNotEmpty())
        {
            "https://admango.cdn.mangomolo.com/analytics/" + thumbnail
        }
        else{
            ""
        }
    }

    /**
     * Same rule as getImageUrl, but keyed on bcmShowThumbnail.
     */
    fun getBcmImageUrl(): String
    {
        return if (bcmShowThumbnail.isNotEmpty())
        {
            "https://admango.cdn.mangomolo.com/analytics/" + bcmShowThumbnail
        }
        else
        {
            ""
        }
    }

    /**
     * Parses in the device's default time zone, so equal strings give different millis across
     * zones; parse throws ParseException on unreadable text.
     */
    fun getStartTimeInLong() : Long
    {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTimeWithDate)?.time ?: 0L
    }

    /**
     * Mirrors getStartTimeInLong for stopTimeWithDate, with the same format, zone and failure
     * behaviour.
     */
    fun getStopTimeInLong() : Long
    {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(stopTimeWithDate)?.time ?: 0L
    }

}
