/*
 * Holds one category record read from a remote JSON response, with every JSON key bound to a
 * Kotlin property through Gson's SerializedName annotation. Gson fills the constructor properties
 * from the key names in the annotations, so a property can be renamed in Kotlin without touching
 * the JSON, but changing an annotation string stops that key from being read. Every property is
 * nullable, so a key the payload leaves out arrives as null and callers must handle that case.
 * Paired keys ending in _ar and _en carry the same field in two languages.
 */
package com.cyvoro.vod.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson reads a property declared as Any? into a plain Java value whose type follows the JSON
 * itself: a string becomes String, a number becomes Double by default, an object becomes a map and
 * an array becomes a list, so callers must check the runtime type before casting. Properties typed
 * String? must receive JSON strings or null; a JSON object or array under such a key makes parsing
 * fail. Being a data class, equals, hashCode, copy and toString cover all of these constructor
 * properties, so two records are equal only when every field matches.
 */
data class CategoryDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("source_id")
    val sourceId: Any?,
    @SerializedName("title_ar")
    val titleAr: String?,
    @SerializedName("title_en")
    val titleEn: String?,
    @SerializedName("short_title_ar")
    val shortTitleAr: Any?,
    @SerializedName("short_title_en")
    val shortTitleEn: Any?,
    @SerializedName("description_ar")
    val descriptionAr: Any?,
    @SerializedName("description_en")
    val descriptionEn: Any?,
    @SerializedName("supplier")
    val supplier: Any?,
    @SerializedName("synapsis")
    val synapsis: Any?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("year")
    val year: Any?,
    @SerializedName("facebook")
    val facebook: Any?,
    @SerializedName("twitter")
    val twitter: Any?,
    @SerializedName("instagram")
    val instagram: Any?,
    @SerializedName("youtube")
    val youtube: Any?,
    @SerializedName("tags")
    val tags: Any?,
    @SerializedName("parent_id")
    val parentId: String?,
    @SerializedName("authors")
    val authors: Any?,
    @SerializedName("cover")
    val cover: String?,
    @SerializedName("app_cover")
    val appCover: Any?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("vertical_thumbnail")
    val verticalThumbnail: String?,
    @SerializedName("app_thumbnail")
    val appThumbnail: Any?,
    @SerializedName("atv_thumbnail")
    val atvThumbnail: Any?,
    @SerializedName("atv_square")
    val atvSquare: Any?,
    @SerializedName("icon")
    val icon: Any?,
    @SerializedName("app_icon")
    val appIcon: Any?,
    @SerializedName("icon_cat")
    val iconCat: Any?,
    @SerializedName("home_page_carousel_en")
    val homePageCarouselEn: Any?,
    @SerializedName("home_page_carousel_ar")
    val homePageCarouselAr: Any?,
    @SerializedName("bg")
    val bg: Any?,
    @SerializedName("ischannel")
    val ischannel: String?,
    @SerializedName("smartTV")
    val smartTV: String?,
    @SerializedName("publish")
    val publish: String?,
    @SerializedName("featured")
    val featured: String?,
    @SerializedName("premium")
    val premium: String?,
    @SerializedName("geo_countries")
    val geoCountries: String?,
    @SerializedName("geo_status")
    val geoStatus: String?,
    @SerializedName("channel_id")
    val channelId: String?,
    @SerializedName("order")
    val order: String?,
    @SerializedName("schedule")
    val schedule: String?,
    @SerializedName("eschedule")
    val eschedule: String?,
    @SerializedName("deleted")
    val deleted: String?,
    @SerializedName("create_time")
    val createTime: String?,
    @SerializedName("update_time")
    val updateTime: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("geo_zone")
    val geoZone: String?,
    @SerializedName("player_id")
    val playerId: Any?,
    @SerializedName("genre_id")
    val genreId: Any?,
    @SerializedName("supplier_id")
    val supplierId: Any?,
    @SerializedName("default_event")
    val defaultEvent: String?,
    @SerializedName("public_event")
    val publicEvent: String?,
    @SerializedName("meta_keywords")
    val metaKeywords: Any?,
    @SerializedName("ended")
    val ended: String?,
    @SerializedName("production_year")
    val productionYear: Any?,
    @SerializedName("language")
    val language: Any?,
    @SerializedName("is_radio")
    val isRadio: String?,
    @SerializedName("sync_cat_id")
    val syncCatId: Any?,
    @SerializedName("sync_cat_type")
    val syncCatType: Any?,
    @SerializedName("group_id")
    val groupId: Any?,
    @SerializedName("parental_guide")
    val parentalGuide: Any?,
    @SerializedName("display_resolution")
    val displayResolution: Any?,
    @SerializedName("has_subtitle")
    val hasSubtitle: String?,
    @SerializedName("need_episode")
    val needEpisode: String?,
    @SerializedName("digital_right")
    val digitalRight: String?,
    @SerializedName("show_time_shortcut")
    val showTimeShortcut: Any?,
    @SerializedName("group_tags")
    val groupTags: Any?,
    @SerializedName("keyword_groups")
    val keywordGroups: Any?,
    @SerializedName("is_matches_group_tag_enabled")
    val isMatchesGroupTagEnabled: String?,
    @SerializedName("is_clips_group_tag_enabled")
    val isClipsGroupTagEnabled: String?,
    @SerializedName("is_programmes_group_tag_enabled")
    val isProgrammesGroupTagEnabled: String?,
    @SerializedName("is_videos_group_tag_enabled")
    val isVideosGroupTagEnabled: String?,
    @SerializedName("is_episodes_group_tag_enabled")
    val isEpisodesGroupTagEnabled: String?,
    @SerializedName("vod_digital_rights_duration")
    val vodDigitalRightsDuration: Any?,
    @SerializedName("smart_tv_img")
    val smartTvImg: Any?,
    @SerializedName("theme_color")
    val themeColor: String?,
    @SerializedName("hide_dates")
    val hideDates: String?,
    @SerializedName("hide_latest")
    val hideLatest: String?,
    @SerializedName("hide_episode_number")
    val hideEpisodeNumber: String?,
    @SerializedName("exclusive")
    val exclusive: String?,
    @SerializedName("coming_soon")
    val comingSoon: String?,
    @SerializedName("sign_language_interpretation")
    val signLanguageInterpretation: String?,
    @SerializedName("apple_podcast")
    val applePodcast: Any?,
    @SerializedName("spotify_page")
    val spotifyPage: Any?,
    @SerializedName("need_watermark")
    val needWatermark: String?,
    @SerializedName("starting_from")
    val startingFrom: Any?,
    @SerializedName("skip_duration")
    val skipDuration: Any?,
    @SerializedName("skip_outro")
    val skipOutro: Any?,
    @SerializedName("price")
    val price: Any?,
    @SerializedName("watch_in_duration")
    val watchInDuration: Any?,
    @SerializedName("price_bundle_id")
    val priceBundleId: Any?,
    @SerializedName("kids")
    val kids: String?,
    @SerializedName("paid_category_duration")
    val paidCategoryDuration: Any?,
    @SerializedName("vip")
    val vip: String?,
    @SerializedName("hide_from_top10")
    val hideFromTop10: String?,
    @SerializedName("animated_vertical_image")
    val animatedVerticalImage: Any?,
    @SerializedName("animated_horizontal_image")
    val animatedHorizontalImage: Any?,
    @SerializedName("animated_trailer")
    val animatedTrailer: String?,
    @SerializedName("channel_group_id")
    val channelGroupId: String?
) : BaseDTO()
