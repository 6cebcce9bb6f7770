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
import org.json.JSONObject

/**
 * Unknown block types fall through every branch and yield an empty list rather than failing.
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
            dataList.addAll(jsonStr.getDataList<ShowDTO>(ShowDTO::class.java))
        }

        "custom_carousel_radio" -> {
            // Carousel radio rows are tagged as radio here, so the UI can treat them as audio
            // without a separate DTO type.
            dataList.addAll(
                jsonStr.getDataList<ShowDTO>(ShowDTO::class.java).apply {
                    forEach { item ->
                        item.radio = "1"
                    }
                }
            )
        }

        "resume_watching",
        "latest_episode",
        "custom_videos",
        "latest_audios",
        "resume_listening_audio" -> {
            dataList.addAll(jsonStr.getDataList<VideoDTO>(VideoDTO::class.java))
        }

        "latest_audios_in_show" -> {
            val dataObj =
                jsonStr.convertJsonArrayToObject<BlockListDTO>(BlockListDTO::class.java)
            // Block items live in audiosStr; when it is absent nothing is added and dataObj.list
            // stays unset.
            dataObj.audiosStr?.let { list ->
                val items = getItemDataList(type, list.toString())
                dataObj.list = items
                dataList.addAll(items)
            }
        }


        "latest_videos_in_show" -> {
            val dataObj =
                jsonStr.convertJsonArrayToObject<BlockListDTO>(BlockListDTO::class.java)
            // Same as the audio case, but videosStr items get radio "0".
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
            dataList.addAll(jsonStr.getDataList<LiveChannelDTO>(LiveChannelDTO::class.java))
        }

        "custom_cast_carousel" -> {
            dataList.addAll(jsonStr.getDataList<CastDTO>(CastDTO::class.java))
        }

        "categories" -> {
            dataList.addAll(jsonStr.getDataList<CategoryDTO>(CategoryDTO::class.java))
        }

    }
    // This expression has no effect; the list is returned as built.
    dataList.size
    return dataList
}

fun parseHomeAnnouncement(json: String?): HomeAnnouncementDTO? {
    // A null body gives null; malformed JSON throws from the JSONObject constructor.
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.convertJsonArrayToObject<HomeAnnouncementDTO>(HomeAnnouncementDTO::class.java)
        }
    }
}

fun parseAppVersion(json: String?): AppVersionDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.convertJsonArrayToObject<AppVersionDTO>(AppVersionDTO::class.java)
        }
    }
}

fun parseCastDetail(json: String?): CastDetailDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.convertJsonArrayToObject<CastDetailDTO>(CastDetailDTO::class.java)
        }
    }
}

fun parsePlaylistDetail(json: String?): PlaylistDTO? {
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("data")?.convertJsonArrayToObject<PlaylistDTO>(PlaylistDTO::class.java)
        }
    }
}

/**
 * A LinkedHashMap keeps keys in the order the JSON object yields them, so sections display in that
 * order.
 */
fun parseCatchup(json: String?): LinkedHashMap<String, List<VideoDTO>> {
    val dataMap = linkedMapOf<String, List<VideoDTO>>()
    json?.let {
        val jsonObject = JSONObject(it)
        jsonObject.keys().forEach { key ->
            val videos = jsonObject.optString(key)
            val list = videos.convertJsonArrayToList<VideoDTO>(VideoDTO::class.java)
            dataMap[key] = list
        }

    }
    return dataMap
}

fun parseActiveDownloads(json: String?): List<DownloadDTO> {
    // Null input or a missing list falls back to an empty list.
    return json?.let {
        JSONObject(it).let { json ->
            json.optString("active_downloads")
                ?.convertJsonArrayToList<DownloadDTO>(DownloadDTO::class.java)

        }
    } ?: emptyList()
}

fun parseBlockList(jsonString: String): List<BlockListDTO> {
    val blockList = mutableListOf<BlockListDTO>()
    val data = JSONObject(jsonString).optString("data")
        .convertJsonArrayToList<BlockListDTO>(BlockListDTO::class.java)

    // Blocks without listStr are still kept, with list left as parsed, so empty rows keep their
    // place in order.
    data.forEach { item ->
        item.listStr?.let { json ->
            item.list = getItemDataList(item.type ?: "", json.toString())
            blockList.add(item)
        } ?: blockList.add(item)
    }
    return blockList
}

private fun getItemDataList(type: String, json: String): List<BaseDTO> {
    // optString returns "" for a missing key, so this guards against parsing an empty string as an
    // array.
    if (json.isEmpty()) {
        return emptyList()
    }
    when (type) {
        "custom_videos",
        "custom_audios" -> {
            val data = json.convertJsonArrayToList<VideoDTO>(VideoDTO::class.java)
            data.forEach { item ->
                item.radio = if (type == "custom_audios") "1" else "0"
            }
            return data
        }

        "latest_videos_in_show",
        "latest_audios_in_show" -> {
            val data = json.convertJsonArrayToList<VideoDTO>(VideoDTO::class.java)
            data.forEach { item ->
                item.radio = if (type == "latest_audios_in_show") "1" else "0"
            }
            return data
        }

        "custom_cast_carousel" -> {
            return json.convertJsonArrayToList<CastDTO>(CastDTO::class.java)
        }

        "custom_categories" -> {
            // Category blocks carry no items in the list; any payload here is dropped.
            return emptyList()
        }

        else -> return json.convertJsonArrayToList<ShowDTO>(ShowDTO::class.java)
            .apply {
                forEach { item ->
                    item.radio = if (type == "custom_carousel_radio") "1" else "0"
                }
            }
    }

}

/**
 * A missing "home_banners" key becomes "", which reaches the converter as is.
 */
fun parseHomeBanner(jsonStr: String): List<HomeBannerDTO> {
    return JSONObject(jsonStr).optString("home_banners")
        ?.convertJsonArrayToList<HomeBannerDTO>(HomeBannerDTO::class.java) ?: emptyList()
}

fun parseSearch(json: String?): SearchModel {
    var totalCategories = 0
    var totalVideos = 0
    var totalLiveChannels = 0
    val shows = mutableListOf<ShowModel>()
    val videos = mutableListOf<VideoModel>()
    val liveChannels = mutableListOf<LiveChannelModel>()
    if (json != null) {
        JSONObject(json).apply {
            // Totals default to 0 when absent and are taken from the server, not from the list
            // sizes below.
            totalCategories = optInt("total_categories")
            totalVideos = optInt("total_videos")
            totalLiveChannels = optInt("total_live_channels")
            val results = optJSONObject("results")
            val categoriesStr = results?.optString("categories")
            val videosStr = results?.optString("videos")
            val liveChannelStr = results?.optString("live_channels")

            // Categories are parsed even when the string is empty, while the two branches below
            // skip empty strings.
            categoriesStr?.apply {
                shows.addAll(convertJsonArrayToList<ShowDTO>(ShowDTO::class.java)
                    .map { it.toShowModel() })
            }
            liveChannelStr?.takeIf { it.isNotEmpty() }?.apply {
                liveChannels.addAll(convertJsonArrayToList<LiveChannelDTO>(LiveChannelDTO::class.java).map { it.toLiveChannelModel() })
            }
            videosStr?.takeIf { it.isNotEmpty() }?.apply {
                videos.addAll(convertJsonArrayToList<VideoDTO>(VideoDTO::class.java).map { it.toVideoModel() })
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
 * Only "recommendation_module" is handled; any other type, or null JSON, returns an empty list.
 */
fun parseRecommendationAPI(type: String, json: String?): List<RecommendationDTO> {
    val list = mutableListOf<RecommendationDTO>()
    json?.let {
        when (type) {
            "recommendation_module" -> {
                // Each key under "data" holds one recommendation object, and keys are read in the
                // order the JSON object yields them.
                JSONObject(it).optJSONObject("data")?.let { json ->
                    json.keys().forEach { key ->
                        list.add(
                            json.optString(key)
                                .convertJsonArrayToObject<RecommendationDTO>(RecommendationDTO::class.java)
                        )
                    }
                }


            }
        }

    }
    return list
}
