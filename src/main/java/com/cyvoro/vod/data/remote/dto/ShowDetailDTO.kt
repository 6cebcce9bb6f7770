/*
 * Holds one show's detail payload as parsed by Gson: lists of videos, audio, seasons, related
 * shows and channels, plus count, paging, season and trailer data.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * cat, cast and latestWatchedVideo stay raw JsonElement trees, so any JSON shape parses. Channel
 * elements become untyped values, and no property has a default, so Kotlin callers pass every
 * argument.
 */
data class ShowDetailDTO(
    @SerializedName("cat")
    val cat: JsonElement?,
    @SerializedName("videos")
    val videos: List<VideoDTO>?,
    @SerializedName("audio")
    val audio: List<VideoDTO>?,
    @SerializedName("videos_count")
    val videosCount: String?,
    @SerializedName("videos_next_page")
    val videosNextPage: Boolean?,
    @SerializedName("seasons")
    val seasons: List<SeasonDTO>?,
    @SerializedName("also")
    val also: List<ShowDTO>?,
    @SerializedName("default_season")
    val defaultSeason: String?,
    @SerializedName("clips")
    val clips: String?,
    @SerializedName("cast")
    val cast: JsonElement?,
    @SerializedName("trailer")
    val trailer: TrailerDTO?,
    @SerializedName("channels")
    val channels: List<Any?>?,
    @SerializedName("season_count_text")
    val seasonCountText: String?,
    @SerializedName("latest_watched_video")
    val latestWatchedVideo: JsonElement?,
)
