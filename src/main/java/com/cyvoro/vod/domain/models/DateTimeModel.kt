package com.cyvoro.vod.domain.models

/**
 * One day of the EPG week (app.util.DisplayUtils.buildWeekDates): its label ("Today" or the
 * weekday name) and its date as yyyy-MM-dd.
 */
data class DateTimeModel(
    val dayName: String,
    val date: String
)
