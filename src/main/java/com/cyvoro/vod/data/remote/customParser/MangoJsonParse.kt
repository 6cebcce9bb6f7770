/*
 * Turns raw JSON answers from the content, profile and ad services into DTOs and domain models.
 * Most functions read one top-level field with org.json, pass its text to the DataUtil converters,
 * and map the result. The block and dynamic parsers pick a DTO class by a type string, and
 * getItemDataList shares that routing for nested item lists while setting isRadio. The profile and
 * share parsers share errorText and isSuccess to read the common success and error fields. Null
 * input, where allowed, gives null or an empty result, while malformed JSON makes the JSONObject
 * constructor throw JSONException.
 */
package com.cyvoro.vod.data.remote.customParser

import com.cyvoro.vod.data.DataUtil.convertJsonArrayToList
import com.cyvoro.vod.data.DataUtil.convertJsonArrayToObject
import com.cyvoro.vod.data.DataUtil.getDataList
import com.cyvoro.vod.data.mapper.toLiveChannelModel
import com.cyvoro.vod.data.mapper.toShowModel
import com.cyvoro.vod.data.mapper.toVideoModel
import com.cyvoro.vod.data.remote.dto.AppVersionDTO
import com.cyvoro.vod.data.remote.dto.BaseDTO
import com.cyvoro.vod.data.remote.dto.BlockListDTO
import com.cyvoro.vod.data.remote.dto.CastDTO
import com.cyvoro.vod.data.remote.dto.CastDetailDTO
import com.cyvoro.vod.data.remote.dto.CategoryDTO
import com.cyvoro.vod.data.remote.dto.DownloadDTO
import com.cyvoro.vod.data.remote.dto.HomeAnnouncementDTO
import com.cyvoro.vod.data.remote.dto.HomeBannerDTO
import com.cyvoro.vod.data.remote.dto.LiveChannelDTO
import com.cyvoro.vod.data.remote.dto.PlaylistDTO
import com.cyvoro.vod.data.remote.dto.RecommendationDTO
import com.cyvoro.vod.data.remote.dto.ShowDTO
import com.cyvoro.vod.data.remote.dto.VideoDTO
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.data.mapper.toProfileModel
import com.cyvoro.vod.data.mapper.toUserModel
import com.cyvoro.vod.data.remote.dto.CastoolaAdsDTO
import com.cyvoro.vod.data.remote.dto.OmnyClipDTO
import com.cyvoro.vod.data.remote.dto.ProfileDTO
import com.cyvoro.vod.data.remote.dto.ShareDTO
import com.cyvoro.vod.data.remote.dto.UserDTO
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.ProfileModel
import com.cyvoro.vod.domain.models.UserModel
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * Picks the DTO class from the block type and parses the whole jsonStr as a list of it. A type not
 * listed matches no branch, so the result is empty. For example, "films" yields ShowDTOs and
 * "tv_on_air" yields LiveChannelDTOs.
 */
fun parseDynamicApi(type: String, jsonStr: String): List<BaseDTO> {
    val dataList = mutableListOf<BaseDTO>()
    when (type) {
        "most_watched",
        "shows_by_cast",
        "most_searched",
        "most_in_country",
        "custom_kids_shows",
        "films",
        "plays",
        "most_searched_in_country",
        "custom_carousel",
        "most_favorite_shows",
        "shows_by_category",
        "original_content" -> {
            dataList.addAll(getDataList(jsonStr, ShowDTO::class.java))
        }

        "custom_carousel_radio" -> {
            // Radio carousels arrive as shows, and each one is flagged isRadio = "1" before it is
            // added.
            dataList.addAll(
                getDataList(jsonStr, ShowDTO::class.java).apply {
                    forEach { item ->
                        item.isRadio = "1"
                    }
                }
            )
        }

        "resume_watching",
        "latest_episode",
        "custom_videos",
        "latest_audios",
        "resume_listening_audio" -> {
            dataList.addAll(getDataList(jsonStr, VideoDTO::class.java))
        }

        "latest_audios_in_show" -> {
            // Here jsonStr is one block object, not a list. Only its audiosStr array is kept,
            // parsed through getItemDataList, which marks each VideoDTO isRadio = "1". With no
            // audiosStr, nothing is added.
            val dataObj =
                convertJsonArrayToObject(jsonStr, BlockListDTO::class.java)
            dataObj.audiosStr?.let { list ->
                val items = getItemDataList(type, list.toString())
                dataObj.list = items
                dataList.addAll(items)
            }
        }


        "latest_videos_in_show" -> {
            // Same as the audio case, but reads videosStr, and getItemDataList sets isRadio = "0".
            val dataObj =
                convertJsonArrayToObject(jsonStr, BlockListDTO::class.java)
            dataObj.videosStr?.let { list ->
                val items = getItemDataList(type, list.toString())
                dataObj.list = items
                dataList.addAll(items)
            }
        }

        "live_channels",
        "all_channels",
        "custom_live_channels",
        "tv_on_air",
        "radio_on_air" -> {
            dataList.addAll(getDataList(jsonStr, LiveChannelDTO::class.java))
        }

        "custom_cast_carousel" -> {
            dataList.addAll(getDataList(jsonStr, CastDTO::class.java))
        }

        "categories" -> {
            dataList.addAll(getDataList(jsonStr, CategoryDTO::class.java))
        }

    }
    dataList.size
    return dataList
}

/**
 * optString always returns text: empty when "data" is missing, or the object's JSON when present.
 * The converter therefore always runs, and only a null json gives null. The next three parsers
 * work the same way.
 */
fun parseHomeAnnouncement(json: String?): HomeAnnouncementDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.let { convertJsonArrayToObject(it, HomeAnnouncementDTO::class.java) }
        }
    }
}

fun parseAppVersion(json: String?): AppVersionDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.let { convertJsonArrayToObject(it, AppVersionDTO::class.java) }
        }
    }
}

fun parseCastDetail(json: String?): CastDetailDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.let { convertJsonArrayToObject(it, CastDetailDTO::class.java) }
        }
    }
}

fun parsePlaylistDetail(json: String?): PlaylistDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.let { convertJsonArrayToObject(it, PlaylistDTO::class.java) }
        }
    }
}

/**
 * Each top-level key becomes an entry whose value is that key's array parsed as VideoDTOs. Entries
 * follow the order keys() yields them, and null input gives an empty map.
 */
fun parseCatchup(json: String?): LinkedHashMap<String, List<VideoDTO>> {
    val dataMap = linkedMapOf<String, List<VideoDTO>>()
    json?.let {
        val jsonObject = JSONObject(it)
        jsonObject.keys().forEach { key ->
            val videos = jsonObject.optString(key)
            val list = convertJsonArrayToList(videos, VideoDTO::class.java)
            dataMap[key] = list
        }

    }
    return dataMap
}

/**
 * Reads "active_downloads" rather than "data"; null input gives an empty list.
 */
fun parseActiveDownloads(json: String?): List<DownloadDTO> {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("active_downloads")
                ?.let { convertJsonArrayToList(it, DownloadDTO::class.java) }

        }
    } ?: emptyList()
}

/**
 * Parses the "data" array into blocks, then fills each block's list from its nested listStr using
 * the block's type. Blocks without listStr are still kept, in order, with list untouched. A
 * missing type is passed as "", which falls to the show branch.
 */
fun parseBlockList(jsonString: String): List<BlockListDTO> {
    val blockList = mutableListOf<BlockListDTO>()
    val data = JSONObject(jsonString).optString("data")
        .let { convertJsonArrayToList(it, BlockListDTO::class.java) }

    data.forEach { item ->
        item.listStr?.let { json ->
            item.list = getItemDataList(item.type ?: "", json.toString())
            blockList.add(item)
        } ?: blockList.add(item)
    }
    return blockList
}

/**
 * An empty string returns an empty list before any parsing, whatever the type.
 */
private fun getItemDataList(type: String, json: String): List<BaseDTO> {
    if (json.isEmpty()) {
        return emptyList()
    }
    // For example, "custom_audios" gives VideoDTOs with isRadio "1", and "custom_videos" gives the
    // same with "0". Any unlisted type, "" included, is read as shows, flagged "1" only for
    // "custom_carousel_radio".
    when (type) {
        "custom_videos",
        "custom_audios" -> {
            val data = convertJsonArrayToList(json, VideoDTO::class.java)
            data.forEach { item ->
                item.isRadio = if (type == "custom_audios") "1" else "0"
            }
            return data
        }

        "latest_videos_in_show",
        "latest_audios_in_show" -> {
            val data = convertJsonArrayToList(json, VideoDTO::class.java)
            data.forEach { item ->
                item.isRadio = if (type == "latest_audios_in_show") "1" else "0"
            }
            return data
        }

        "custom_cast_carousel" -> {
            return convertJsonArrayToList(json, CastDTO::class.java)
        }

        "custom_categories" -> {
            // Category blocks always get no items here, whatever the json holds.
            return emptyList()
        }

        else -> return convertJsonArrayToList(json, ShowDTO::class.java)
            .apply {
                forEach { item ->
                    item.isRadio = if (type == "custom_carousel_radio") "1" else "0"
                }
            }
    }

}

/**
 * optString never returns null, so a missing "home_banners" passes "" to the converter instead of
 * reaching emptyList.
 */
fun parseHomeBanner(jsonStr: String): List<HomeBannerDTO> {
    return JSONObject(jsonStr).optString("home_banners")
        ?.let { convertJsonArrayToList(it, HomeBannerDTO::class.java) } ?: emptyList()
}

/**
 * The totals come from top-level fields, not from the list sizes, and optInt gives 0 for a missing
 * one.
 */
fun parseSearch(json: String?): SearchModel {
    var totalCategories = 0
    var totalVideos = 0
    var totalLiveChannels = 0
    val shows = mutableListOf<ShowModel>()
    val videos = mutableListOf<VideoModel>()
    val liveChannels = mutableListOf<LiveChannelModel>()
    if (json != null) {
        JSONObject(json).apply {
            totalCategories = optInt("total_categories")
            totalVideos = optInt("total_videos")
            totalLiveChannels = optInt("total_live_channels")
            // With no "results" object, all three texts are null and every list stays empty.
            val results = optJSONObject("results")
            val categoriesStr = results?.optString("categories")
            val videosStr = results?.optString("videos")
            val liveChannelStr = results?.optString("live_channels")

            categoriesStr?.apply {
                shows.addAll(convertJsonArrayToList(this, ShowDTO::class.java)
                    .map { it.toShowModel() })
            }
            // Channels and videos are parsed only when their text is non-empty, while categories
            // are parsed whenever results exists.
            liveChannelStr?.takeIf { it.isNotEmpty() }?.apply {
                liveChannels.addAll(convertJsonArrayToList(this, LiveChannelDTO::class.java).map { it.toLiveChannelModel() })
            }
            videosStr?.takeIf { it.isNotEmpty() }?.apply {
                videos.addAll(convertJsonArrayToList(this, VideoDTO::class.java).map { it.toVideoModel() })
            }
        }
    }
    return SearchModel(
        shows = shows,
        videos = videos,
        liveChannels = liveChannels,
        totalCategories = totalCategories,
        totalVideos = totalVideos,
        totalLiveChannels = totalLiveChannels
    )

}

/**
 * Only "recommendation_module" is handled; any other type, or a null json, gives an empty list.
 */
fun parseRecommendationAPI(type: String, json: String?): List<RecommendationDTO> {
    val list = mutableListOf<RecommendationDTO>()
    json?.let {
        when (type) {
            "recommendation_module" -> {
                // Each key under "data" holds one module object. optString hands its JSON text to
                // the converter, and one RecommendationDTO is added per key, in keys() order.
                JSONObject(it).optJSONObject("data")?.let { json ->
                    json.keys().forEach { key ->
                        list.add(
                            json.optString(key)
                                .let { convertJsonArrayToObject(it, RecommendationDTO::class.java) }
                        )
                    }
                }


            }
        }

    }
    return list
}

/** The "error" of an answer: a text, or an object of field names to their messages, joined. */
private fun JSONObject.errorText(): String {
    // Without an "error" field, falls back to the "details" array joined by newlines, or "" when
    // that is absent too.
    val error = opt("error") ?: return optJSONArray("details")?.let { details ->
        (0 until details.length()).joinToString("\n") { details.optString(it) }
    }.orEmpty()
    // A text, number or boolean error is returned in its string form.
    if (error !is JSONObject) return error.toString()
    // Each key's array is joined by newlines, and a non-array value is used as text. For example,
    // {"email":["taken"],"name":"short"} gives taken and short on two lines.
    return error.keys().asSequence().joinToString("\n") { key ->
        error.optJSONArray(key)?.let { messages -> (0 until messages.length()).joinToString("\n") { messages.optString(it) } }
            ?: error.optString(key)
    }
}

/**
 * Accepts "true" in any case or "1"; a boolean true also passes, since optString renders it as
 * "true". Anything else, including a missing field, is false.
 */
private fun JSONObject.isSuccess() = optString("success").let { it.equals("true", ignoreCase = true) || it == "1" }

/**
 * A registration (or main profile update) answer: the new user under "data", or an error that may
 * name each refused field.
 */
fun String.parseRegister(): UserModel {
    val json = JSONObject(this)
    // The data object is re-parsed into a Gson JsonObject for UserDTO. Empty error, message and
    // token become null, and details is always null.
    val user = UserDTO(
        success = json.optString("success"),
        data = json.optJSONObject("data")?.let { JsonParser.parseString(it.toString()).asJsonObject },
        error = json.errorText().takeIf { it.isNotEmpty() },
        details = null,
        message = json.optString("message").takeIf { it.isNotEmpty() },
        token = json.optString("token").takeIf { it.isNotEmpty() }
    )
    return user.toUserModel()
}

/** A sub-profile create or update answer. */
fun String.parseCreateProfile(): AuthResult {
    val json = JSONObject(this)
    // errorMessage is "" when the answer has neither an error nor details.
    return AuthResult(successful = json.isSuccess(), errorMessage = json.errorText())
}

/** The answer of a profile-token call: the profile under "data", its token included. */
fun String.parseTokenForProfile(): ProfileModel {
    val json = JSONObject(this)
    val success = json.isSuccess()
    // Without a "data" object the result is a failed ProfileModel, even when success says true.
    val profile = json.optJSONObject("data")?.toString()?.let { convertJsonArrayToObject(it, ProfileDTO::class.java) }
    return profile?.toProfileModel(success, json.errorText())
        ?: ProfileModel(success = false, errorMessage = json.errorText())
}

/** A share-link answer; with no body or no "data" the link is empty and the error says why. */
fun String?.parseShareJson(): ShareDTO {
    // A null body gives an empty error message and no link.
    if (this == null) return ShareDTO(errorMessage = "")
    val json = JSONObject(this)
    // A present "data" object wins, and the error text is read only when "data" is missing.
    return json.optJSONObject("data")?.let { convertJsonArrayToObject(it.toString(), ShareDTO::class.java) }
        ?: ShareDTO(errorMessage = json.errorText())
}

/** The clips of a podcast feed, under "Clips". */
fun String?.parseOmnyClips(): List<OmnyClipDTO> =
    this?.let { JSONObject(it).optJSONArray("Clips")?.toString() }
        ?.let { convertJsonArrayToList(it, OmnyClipDTO::class.java) } ?: emptyList()

/** The banner ads the ad service served, under "ads"; no body means no ads. */
fun parseCastoolaAds(json: String?): List<CastoolaAdsDTO> =
    json?.let { JSONObject(it).optJSONArray("ads")?.toString() }
        ?.let { convertJsonArrayToList(it, CastoolaAdsDTO::class.java) } ?: emptyList()
