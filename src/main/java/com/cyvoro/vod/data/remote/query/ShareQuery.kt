/*
 * Builds the request map for sharing a media item. The primary constructor fills the properties,
 * then `init` calls `build`, which writes five entries into the map inherited from `HashMap`. The
 * entries are a share URL, the media ID under a key that depends on the type, and fixed device,
 * platform and app fields. The URL is made of a path segment chosen by `type`, an ID and a slug
 * made from the title.
 */
package com.cyvoro.vod.data.remote.query

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The map contents are fixed at construction, but they stay mutable through the inherited
 * `HashMap` methods.
 */
data class ShareQuery(
    val mediaID: String,
    val mediaTitle: String,
    val uuid: String = "",
    val type: ShareType
) : HashMap<String, Any>() {

    enum class ShareType {
        VIDEO,
        LIVE,
        RADIO,
        SHOW,
        PLAYLIST
    }

    /**
     * `init` runs after the constructor properties are assigned, so `build` can read `type`,
     * `uuid` and the title.
     */
    init {
        build()
    }

    /**
     * Turns a title into a slug. Each listed punctuation character becomes a space, and then each
     * run of whitespace becomes one dash. For example, "Tom & Jerry!" becomes "Tom---Jerry-" after
     * the first step, and "Tom-Jerry-" after the second. The trailing dash comes from the "!",
     * because `trim` runs before the replacement.
     */
    private fun formattedMediaTitle(mediaTitle: String): String {
        var title = mediaTitle.trim()
        val nonAsciiRegex = "[\\\\\"%'/!().&#*$+=;:?\\-,<>»«]"
        val nonAsciiPattern: Pattern = Pattern.compile(nonAsciiRegex)
        val nonAsciiMatcher: Matcher = nonAsciiPattern.matcher(title)
        title = nonAsciiMatcher.replaceAll(" ")

        val spaceRegex = "\\s+"
        val spacePattern: Pattern = Pattern.compile(spaceRegex)
        val spaceMatcher: Matcher = spacePattern.matcher(title)
        title = spaceMatcher.replaceAll("-")

        return title
    }

    private fun getFullUrl(): String {
        val baseURL = "https://vod.example"
        // Playlists use `uuid` in the URL, while every other type uses `mediaID`.
        val id = if (type == ShareType.PLAYLIST) uuid else mediaID
        // This local `type` hides the property and holds the path string, such as "audio" for
        // `RADIO`.
        val type = getFullUrlPath()
        val formattedTitle = formattedMediaTitle(mediaTitle)
        return "$baseURL/$type/$id/$formattedTitle"
    }

    private fun getFullUrlPath(): String {
        return when (type) {
            ShareType.VIDEO -> "video"
            ShareType.LIVE -> "live"
            ShareType.RADIO -> "audio"
            ShareType.SHOW -> "show"
            ShareType.PLAYLIST -> "playlist"
        }
    }

    private fun getMediaKey(): String {
        return when (type) {
            ShareType.VIDEO -> "video_id"
            ShareType.LIVE -> "live_id"
            ShareType.RADIO -> "audio_id"
            ShareType.SHOW -> "show_id"
            ShareType.PLAYLIST -> "playlist_id"
        }
    }

    /**
     * The map value is always `mediaID`, even for `PLAYLIST`, whose URL uses `uuid`.
     */
    private fun build() {
        set("full_url", getFullUrl())
        set(getMediaKey(), mediaID)
        set("device", "Android")
        set("platform", "App")
        set("app_id", "47")
    }

}
