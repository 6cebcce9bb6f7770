package com.cyvoro.vod.data.remote.dto

import com.google.gson.m_2
import ie.b_2

/**
 * Every field is nullable, so a key absent from the payload leaves that property null rather than
 * failing; callers must null-check each one. Flags such as hasDVR, isRadio, catchup and needDrm
 * are typed as String, not Boolean, so they must be compared as strings. Numeric-looking values
 * such as sort, channelOrder and priorityOrder are also strings, so they sort lexically unless
 * converted first. Properties typed Any? accept whatever JSON shape arrives and need a type check
 * before use. The key "premuim" is spelled that way while the property is named premium, so
 * correcting the key string would stop it matching the payload. items is a LinkedHashMap, which
 * keeps its keys in insertion order, so iterating it gives the groups in the order they were
 * added.
 */
data class LiveChannelDTO(
    @b_2("id") val id: String?,
    @b_2("title_ar") val titleAr: String?,
    @b_2("title_en") val titleEn: String?,
    @b_2("description_ar") val descriptionAr: String?,
    @b_2("description_en") val descriptionEn: String?,
    @b_2("icon") val icon: String?,
    @b_2("watermark") val watermark: Any?,
    @b_2("cover") val cover: String?,
    @b_2("thumbnail") val thumbnail: String?,
    @b_2("atv_thumbnail") val atvThumbnail: String?,
    @b_2("secondary_thumbnail") val secondaryThumbnail: String?,
    @b_2("live_icon") val liveIcon: String?,
    @b_2("catchup_icon") val catchupIcon: String?,
    @b_2("transparent_logo") val transparentLogo: String?,
    @b_2("AppName") val appName: String?,
    @b_2("StreamName") val streamName: String?,
    @b_2("RecordedStreamName") val recordedStreamName: String?,
    @b_2("Live_StreamName") val liveStreamName: String?,
    @b_2("Src_AppName") val srcAppName: String?,
    @b_2("Src_StreamName") val srcStreamName: String?,
    @b_2("stream_publisher_smil") val streamPublisherSmil: Any?,
    @b_2("nDVR") val nDVR: String?,
    @b_2("hasDVR") val hasDVR: String?,
    @b_2("isUGC") val isUGC: String?,
    @b_2("isRadio") val isRadio: String?,
    @b_2("isLivePlaylist") val isLivePlaylist: String?,
    @b_2("isReloaded") val isReloaded: String?,
    @b_2("catchup") val catchup: String?,
    @b_2("auto_record") val autoRecord: String?,
    @b_2("premuim") val premium: String?,
    @b_2("vip") val vip: String?,
    @b_2("external_stream") val externalStream: String?,
    @b_2("external_source") val externalSource: String?,
    @b_2("sort") val sort: String?,
    @b_2("geo_status") val geoStatus: String?,
    @b_2("geo_countries") val geoCountries: String?,
    @b_2("create_time") val createTime: String?,
    @b_2("update_time") val updateTime: String?,
    @b_2("user_id") val userId: String?,
    @b_2("wserver_id") val wserverId: String?,
    @b_2("cplayout_server_id") val cplayoutServerId: Any?,
    @b_2("activated") val activated: String?,
    @b_2("activated_chat") val activatedChat: String?,
    @b_2("twitter_account") val twitterAccount: String?,
    @b_2("filler_id") val fillerId: String?,
    @b_2("channel_order") val channelOrder: String?,
    @b_2("schedule_source") val scheduleSource: String?,
    @b_2("schedule_rate") val scheduleRate: String?,
    @b_2("timezone") val timezone: Any?,
    @b_2("player_visibility") val playerVisibility: String?,
    @b_2("geo_zone") val geoZone: String?,
    @b_2("player_visibility_mobile") val playerVisibilityMobile: String?,
    @b_2("need_drm") val needDrm: String?,
    @b_2("mesh_cdn") val meshCdn: String?,
    @b_2("mesh_cdn_key") val meshCdnKey: Any?,
    @b_2("ExplorerEPG") val explorerEPG: String?,
    @b_2("priority_order") val priorityOrder: String?,
    @b_2("theme_color") val themeColor: String?,
    @b_2("kids") val kids: String?,
    @b_2("extra_ads_tag") val extraAdsTag: String?,
    @b_2("test_extra_ads_tag") val testExtraAdsTag: String?,
    @b_2("enable_live") val enableLive: String?,
    @b_2("enable_catchup") val enableCatchup: String?,
    @b_2("playbackURL") val playbackURL: String?,
    @b_2("need_complete_account") val needCompleteAccount: String?,

    @b_2("live") val liveEventLists: List<LiveEventDTO>?,
    @b_2("next") val nextEventLists: List<LiveEventDTO>?,
    @b_2("items") val items: LinkedHashMap<String, List<LiveEventDTO>>?,

    @b_2("player_info") val playerInfo: m_2?,
) : BaseDTO()
