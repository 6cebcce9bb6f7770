/*
 * Describes one live channel as it arrives in JSON, so that Gson can bind the response straight
 * into a Kotlin object through the SerializedName keys. Scalar values, including yes/no style
 * flags such as hasDVR or need_drm, are held as nullable strings and are not converted to other
 * types here. The nested live, next and items sections reuse LiveEventDTO for event entries.
 * player_info stays a raw Gson JsonObject tree, so its contents are read field by field later
 * rather than bound to a typed class.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because a key missing from the JSON leaves its property null when
 * Gson builds the object. Each SerializedName string must match the server key exactly, including
 * case and spelling. For example, "premuim" is the key that fills premium, so correcting its
 * spelling would leave premium null. Properties typed Any? take whatever Gson produces for that
 * JSON value: a String, a Double or a map. The items map is a LinkedHashMap, so its group keys
 * keep the order in which Gson reads them from the JSON.
 */
data class LiveChannelDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("title_ar") val titleAr: String?,
    @SerializedName("title_en") val titleEn: String?,
    @SerializedName("description_ar") val descriptionAr: String?,
    @SerializedName("description_en") val descriptionEn: String?,
    @SerializedName("icon") val icon: String?,
    @SerializedName("watermark") val watermark: Any?,
    @SerializedName("cover") val cover: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("atv_thumbnail") val atvThumbnail: String?,
    @SerializedName("secondary_thumbnail") val secondaryThumbnail: String?,
    @SerializedName("live_icon") val liveIcon: String?,
    @SerializedName("catchup_icon") val catchupIcon: String?,
    @SerializedName("transparent_logo") val transparentLogo: String?,
    @SerializedName("AppName") val appName: String?,
    @SerializedName("StreamName") val streamName: String?,
    @SerializedName("RecordedStreamName") val recordedStreamName: String?,
    @SerializedName("Live_StreamName") val liveStreamName: String?,
    @SerializedName("Src_AppName") val srcAppName: String?,
    @SerializedName("Src_StreamName") val srcStreamName: String?,
    @SerializedName("stream_publisher_smil") val streamPublisherSmil: Any?,
    @SerializedName("nDVR") val nDVR: String?,
    @SerializedName("hasDVR") val hasDVR: String?,
    @SerializedName("isUGC") val isUGC: String?,
    @SerializedName("isRadio") val isRadio: String?,
    @SerializedName("isLivePlaylist") val isLivePlaylist: String?,
    @SerializedName("isReloaded") val isReloaded: String?,
    @SerializedName("catchup") val catchup: String?,
    @SerializedName("auto_record") val autoRecord: String?,
    @SerializedName("premuim") val premium: String?,
    @SerializedName("vip") val vip: String?,
    @SerializedName("external_stream") val externalStream: String?,
    @SerializedName("external_source") val externalSource: String?,
    @SerializedName("sort") val sort: String?,
    @SerializedName("geo_status") val geoStatus: String?,
    @SerializedName("geo_countries") val geoCountries: String?,
    @SerializedName("create_time") val createTime: String?,
    @SerializedName("update_time") val updateTime: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("wserver_id") val wserverId: String?,
    @SerializedName("cplayout_server_id") val cplayoutServerId: Any?,
    @SerializedName("activated") val activated: String?,
    @SerializedName("activated_chat") val activatedChat: String?,
    @SerializedName("twitter_account") val twitterAccount: String?,
    @SerializedName("filler_id") val fillerId: String?,
    @SerializedName("channel_order") val channelOrder: String?,
    @SerializedName("schedule_source") val scheduleSource: String?,
    @SerializedName("schedule_rate") val scheduleRate: String?,
    @SerializedName("timezone") val timezone: Any?,
    @SerializedName("player_visibility") val playerVisibility: String?,
    @SerializedName("geo_zone") val geoZone: String?,
    @SerializedName("player_visibility_mobile") val playerVisibilityMobile: String?,
    @SerializedName("need_drm") val needDrm: String?,
    @SerializedName("mesh_cdn") val meshCdn: String?,
    @SerializedName("mesh_cdn_key") val meshCdnKey: Any?,
    @SerializedName("ExplorerEPG") val explorerEPG: String?,
    @SerializedName("priority_order") val priorityOrder: String?,
    @SerializedName("theme_color") val themeColor: String?,
    @SerializedName("kids") val kids: String?,
    @SerializedName("extra_ads_tag") val extraAdsTag: String?,
    @SerializedName("test_extra_ads_tag") val testExtraAdsTag: String?,
    @SerializedName("enable_live") val enableLive: String?,
    @SerializedName("enable_catchup") val enableCatchup: String?,
    @SerializedName("playbackURL") val playbackURL: String?,
    @SerializedName("need_complete_account") val needCompleteAccount: String?,

    @SerializedName("live") val liveEventLists: List<LiveEventDTO>?,
    @SerializedName("next") val nextEventLists: List<LiveEventDTO>?,
    @SerializedName("items") val items: LinkedHashMap<String, List<LiveEventDTO>>?,

    @SerializedName("player_info") val playerInfo: JsonObject?,
) : BaseDTO()
