/*
 * Maps the content API's DTOs to domain models for the app. Every nullable text becomes "", and
 * numeric text becomes an Int, with 0 for anything unparseable. Fields the server sends in more
 * than one shape (typed Any, JsonElement or raw JSON) are normalised here with Gson or org.json.
 * Nested DTOs go through the same functions, so a show inside a video, a channel inside an
 * announcement and the items of a row all map alike; row items are dispatched on their DTO class,
 * and classes without a mapping are dropped.
 */
package com.cyvoro.vod.data.mapper

import app.player.model.SubtitleModel
import com.cyvoro.vod.data.remote.dto.AccountDeleteReasonDTO
import com.cyvoro.vod.data.remote.dto.AppVersionDTO
import com.cyvoro.vod.data.remote.dto.BaseDTO
import com.cyvoro.vod.data.remote.dto.BlockBannerDetailDTO
import com.cyvoro.vod.data.remote.dto.BlockListDTO
import com.cyvoro.vod.data.remote.dto.CastDTO
import com.cyvoro.vod.data.remote.dto.CastDetailDTO
import com.cyvoro.vod.data.remote.dto.CastoolaAdsDTO
import com.cyvoro.vod.data.remote.dto.CategoryDTO
import com.cyvoro.vod.data.remote.dto.DownloadDTO
import com.cyvoro.vod.data.remote.dto.FullVideoDTO
import com.cyvoro.vod.data.remote.dto.HomeAnnouncementDTO
import com.cyvoro.vod.data.remote.dto.HomeBannerDTO
import com.cyvoro.vod.data.remote.dto.LabelDTO
import com.cyvoro.vod.data.remote.dto.LastSeasonDTO
import com.cyvoro.vod.data.remote.dto.LiveChannelDTO
import com.cyvoro.vod.data.remote.dto.LiveChannelsGroupDTO
import com.cyvoro.vod.data.remote.dto.LiveEventDTO
import com.cyvoro.vod.data.remote.dto.OmnyClipDTO
import com.cyvoro.vod.data.remote.dto.PlayerInfoDTO
import com.cyvoro.vod.data.remote.dto.PlaylistDTO
import com.cyvoro.vod.data.remote.dto.RecommendationDTO
import com.cyvoro.vod.data.remote.dto.SeasonDTO
import com.cyvoro.vod.data.remote.dto.ShareDTO
import com.cyvoro.vod.data.remote.dto.ShowDTO
import com.cyvoro.vod.data.remote.dto.ShowDetailCatDTO
import com.cyvoro.vod.data.remote.dto.ShowDetailDTO
import com.cyvoro.vod.data.remote.dto.SolnoLioClientDetailDTO
import com.cyvoro.vod.data.remote.dto.SolnoLioClientTokenDTO
import com.cyvoro.vod.data.remote.dto.SubtitleDTO
import com.cyvoro.vod.data.remote.dto.TrailerDTO
import com.cyvoro.vod.data.remote.dto.VideoDTO
import com.cyvoro.vod.domain.models.AccountDeleteReasonModel
import com.cyvoro.vod.domain.models.AppVersionModel
import com.cyvoro.vod.domain.models.BaseModel
import com.cyvoro.vod.domain.models.BlockBannerDetailModel
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastDetailModel
import com.cyvoro.vod.domain.models.CastModel
import com.cyvoro.vod.domain.models.CastoolaAdsCreativeModel
import com.cyvoro.vod.domain.models.CastoolaAdsModel
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.HomeAnnouncementModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.LabelModel
import com.cyvoro.vod.domain.models.LastSeasonModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.LiveEventModel
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.PlayerInfoModel
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.RecommendationModel
import com.cyvoro.vod.domain.models.SeasonModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailCatModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.SolnoLioClientDetailModel
import com.cyvoro.vod.domain.models.SolnoLioClientTokenModel
import com.cyvoro.vod.domain.models.TrailerModel
import com.cyvoro.vod.domain.models.VideoModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONObject

/** A field typed Any in a DTO, as text ("" when absent). */
private fun Any?.text(): String = when (this) {
    // Gson reads untyped JSON numbers as Double, so a whole value loses its .0: 12.0 gives "12"
    // and 12.5 stays "12.5", while a string or boolean is printed with toString.
    null -> ""
    is Double -> if (this % 1.0 == 0.0) toLong().toString() else toString()
    else -> toString()
}

/**
 * null, and any text that is not a whole Int (for example "12a", "1.5" or "3000000000"), give 0.
 */
private fun String?.toIntOrZero() = this?.toIntOrNull() ?: 0

fun AccountDeleteReasonDTO.toAccountDeleteReasonModel() = AccountDeleteReasonModel(
    id = id.orEmpty(), userId = userId.orEmpty(), reason = reason.orEmpty(), appId = appId.orEmpty(), type = type.orEmpty()
)

/**
 * Each build code arrives as text and becomes an Int; an unparseable code becomes 0, which is
 * below any real version code, and dismiss stays text.
 */
fun AppVersionDTO.toAppVersionModel() = AppVersionModel(
    androidCode = androidCode.toIntOrZero(),
    androidTvCode = androidTvCode.toIntOrZero(),
    huaweiCode = huawei.toIntOrZero(),
    dismiss = dismiss.orEmpty()
)

/**
 * Used for each label of a show.
 */
fun LabelDTO.toLabelModel() = LabelModel(name = name.orEmpty(), image = image.orEmpty(), categoryId = categoryId.orEmpty())

/**
 * top10Order is the one non-text field and is 0 when absent; a null label list maps to an empty
 * one.
 */
fun ShowDTO.toShowModel() = ShowModel(
    id = id.orEmpty(), vImage = vImage.orEmpty(), hImage = hImage.orEmpty(), vImageEn = vImageEn.orEmpty(),
    hImageEn = hImageEn.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(),
    descriptionAr = descriptionAr.orEmpty(), descriptionEn = descriptionEn.orEmpty(), thumbnail = thumbnail.orEmpty(),
    isRadio = isRadio.orEmpty(), verticalThumbnail = verticalThumbnail.orEmpty(), top10 = top10.orEmpty(),
    top10Order = top10Order ?: 0, labelList = labels.orEmpty().map { it.toLabelModel() }
)

/**
 * Several names change on the way: parentThumbnail becomes showParentThumbnail, showTitleEn
 * becomes showName, seasonTitleEn becomes seasonName, seasonId becomes seasonID, and
 * enableDownloadVideo becomes isDownloadEnable. The show and its parent map through toShowModel
 * and stay null when absent.
 */
fun VideoDTO.toVideoModel() = VideoModel(
    id = id.orEmpty(), img = img.orEmpty(), vImage = vImage.orEmpty(), hImage = hImage.orEmpty(),
    vImageEn = vImageEn.orEmpty(), hImageEn = hImageEn.orEmpty(), titleEn = titleEn.orEmpty(), titleAr = titleAr.orEmpty(),
    position = position.orEmpty(), duration = duration.orEmpty(), isRadio = isRadio.orEmpty(),
    catThumbnail = catThumbnail.orEmpty(), showParentThumbnail = parentThumbnail.orEmpty(),
    descriptionAr = descriptionAr.orEmpty(), favID = favID.orEmpty(), favType = favType.orEmpty(),
    formattedTime = formattedTime.orEmpty(), startTime = startTime.orEmpty(), geoStatus = geoStatus.orEmpty(),
    geoCountries = geoCountries.orEmpty(), showName = showTitleEn.orEmpty(), seasonName = seasonTitleEn.orEmpty(),
    watchedAt = watchedAt.orEmpty(), seasonID = seasonId.orEmpty(), recorderDate = recorderDate.orEmpty(),
    isDownloadEnable = enableDownloadVideo.orEmpty(), videoShowModel = show?.toShowModel(),
    videoShowParentModel = showParent?.toShowModel()
)

/**
 * Every field is text, "" when absent; there are no nested lists.
 */
fun CategoryDTO.toCategoryModel() = CategoryModel(
    id = id.orEmpty(), titleEn = titleEn.orEmpty(), titleAr = titleAr.orEmpty(), thumbnail = thumbnail.orEmpty(),
    verticalThumbnail = verticalThumbnail.orEmpty(), cover = cover.orEmpty(), isRadio = isRadio.orEmpty(),
    geoCountries = geoCountries.orEmpty(), geoStatus = geoStatus.orEmpty()
)

fun CastDTO.toCastModel() = CastModel(
    id = id.orEmpty(), fullName = fullName.orEmpty(), fullNameEn = fullNameEn.orEmpty(), description = description.orEmpty(),
    descriptionEn = descriptionEn.orEmpty(), icon = icon.orEmpty(), type = type.orEmpty()
)

/**
 * tvShowsList and radioShowsList feed tvShowList and radioShowList, each empty when absent.
 */
fun CastDetailDTO.toCastDetailModel() = CastDetailModel(
    id = id.orEmpty(), fullName = fullName.orEmpty(), fullNameEn = fullNameEn.orEmpty(), description = description.orEmpty(),
    descriptionEn = descriptionEn.orEmpty(), icon = icon.orEmpty(),
    tvShowList = tvShowsList.orEmpty().map { it.toShowModel() },
    radioShowList = radioShowsList.orEmpty().map { it.toShowModel() }
)

/** Player settings sent as a JSON object inside a channel or a video. */
private fun JsonObject?.toPlayerInfoModel(): PlayerInfoModel? = this?.let {
    // Gson fills a PlayerInfoDTO from the object, and logo and position become watermarkLogo and
    // watermarkPosition; a null object gives a null model.
    Gson().fromJson(it, PlayerInfoDTO::class.java)
}?.let {
    PlayerInfoModel(
        watermarkLogo = it.logo.orEmpty(), watermarkPosition = it.position.orEmpty(),
        nextEpisodePercent = it.nextEpisodePercent.orEmpty(), skipIntroAfter = it.skipIntroAfter.orEmpty()
    )
}

/**
 * stopTimeWithDate prefers stop and falls back to end only when stop is null, so a stop of "" is
 * kept; for example, a null stop and an end of "23:00" give "23:00". The geo fields are untyped
 * and pass through text(), so a status of 1.0 becomes "1".
 */
fun LiveEventDTO.toLiveEventModel() = LiveEventModel(
    id = id.orEmpty(), title = title.orEmpty(), description = description.orEmpty(), thumbnail = img.orEmpty(),
    startTimeWithDate = start.orEmpty(), stopTimeWithDate = stop ?: end.orEmpty(), startTime = startTime.orEmpty(),
    stopTime = stopTime.orEmpty(), geoCountries = geoCountries.text(), geoStatus = geoStatus.text(),
    digitalRights = digitalRights.orEmpty(), serverStart = serverStart.orEmpty(), serverStop = serverStop.orEmpty(),
    reminderId = reminderId.orEmpty(), productionYear = productionYear.orEmpty(),
    bcmSeasonId = bcmSeasonId.orEmpty(), bcmSeasonShowId = bcmSeasonShowId.orEmpty()
)

/**
 * watermark defaults to "" like the rest, but isRadio defaults to "0"; the current and next events
 * map through toLiveEventModel, and the player info through toPlayerInfoModel.
 */
fun LiveChannelDTO.toLiveChannelModel() = LiveChannelModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), descriptionAr = descriptionAr.orEmpty(),
    descriptionEn = descriptionEn.orEmpty(), icon = icon.orEmpty(), watermark = watermark ?: "", cover = cover.orEmpty(),
    thumbnail = thumbnail.orEmpty(), catchup = catchup.orEmpty(), playbackURL = playbackURL.orEmpty(),
    geoCountries = geoCountries.orEmpty(), geoStatus = geoStatus.orEmpty(), extraAdsTag = extraAdsTag.orEmpty(),
    testExtraAdsTag = testExtraAdsTag.orEmpty(), premium = premium.orEmpty(), enableLive = enableLive.orEmpty(),
    enableCatchup = enableCatchup.orEmpty(), isRadio = isRadio ?: "0", activated = activated.orEmpty(),
    needCompleteAccount = needCompleteAccount.orEmpty(),
    liveEventLists = liveEventLists.orEmpty().map { it.toLiveEventModel() },
    nextEventLists = nextEventLists.orEmpty().map { it.toLiveEventModel() },
    playerInfo = playerInfo.toPlayerInfoModel()
)

/**
 * Keeps the order of the input list.
 */
fun List<LiveChannelDTO>.toLiveChannelList(): List<LiveChannelModel> = map { it.toLiveChannelModel() }

/**
 * Programs come from liveEventLists when it is not null, so an empty liveEventLists wins over
 * items. Otherwise every list in items is joined in the map's iteration order: for example,
 * {a:[e1], b:[e2,e3]} gives e1, e2, e3. With neither, the list is empty.
 */
fun LiveChannelDTO.toLiveEpgModel() = LiveEpgModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), thumbnail = thumbnail.orEmpty(),
    enableLive = enableLive.orEmpty(),
    programList = (liveEventLists ?: items?.values?.flatten()).orEmpty().map { it.toLiveEventModel() }
)

/**
 * Channels map one by one, empty when absent.
 */
fun LiveChannelsGroupDTO.toLiveChannelsGroupModel() = LiveChannelsGroupModel(
    id = id.orEmpty(), userId = userId.orEmpty(), title = title.orEmpty(), featured = featured.orEmpty(),
    order = order.orEmpty(), channels = channels.orEmpty().map { it.toLiveChannelModel() }
)

/**
 * Mapped once for a row and again for each of its videos, by toBlockListModel.
 */
fun LastSeasonDTO.toLastSeasonModel() = LastSeasonModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), parentId = parentId.orEmpty(),
    exclusive = exclusive.orEmpty(), showTitleAr = showTitleAr.orEmpty(), showTitleEn = showTitleEn.orEmpty(),
    thumbnail = thumbnail.orEmpty()
)

/** The items of a row, each mapped to its model; the last season goes with every video. */
fun List<BaseDTO>.toBaseModelList(lastSeasonModel: LastSeasonModel?): List<BaseModel> = mapNotNull {
    // mapNotNull drops any item whose class has no branch, so the result can be shorter than the
    // row; the branches test the runtime class in this order. Every video gets the same
    // LastSeasonModel object.
    when (it) {
        is ShowDTO -> it.toShowModel()
        is VideoDTO -> it.toVideoModel().apply { this.lastSeasonModel = lastSeasonModel }
        is LiveChannelDTO -> it.toLiveChannelModel()
        is CastDTO -> it.toCastModel()
        is CategoryDTO -> it.toCategoryModel()
        else -> null
    }
}

/**
 * All fields are text, "" when absent; this becomes the nested banner of a row.
 */
fun BlockBannerDetailDTO.toBlockBannerDetailModel() = BlockBannerDetailModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), type = type.orEmpty(),
    externalLink = externalLink.orEmpty(), image = image.orEmpty()
)

/**
 * lastSeason is mapped twice, so the row and its videos hold equal but separate LastSeasonModel
 * objects; a null lastSeason leaves both null.
 */
fun BlockListDTO.toBlockListModel() = BlockListModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), type = type.orEmpty(),
    itemOrder = itemOrder.orEmpty(), loadMore = loadMore.orEmpty(), imageAspectRatioApp = imageAspectRatioApp.orEmpty(),
    externalLink = externalLink.orEmpty(), api = api.orEmpty(), blockBannerDetailModel = blockBannerDetail?.toBlockBannerDetailModel(),
    lastSeasonModel = lastSeason?.toLastSeasonModel(), list = list.orEmpty().toBaseModelList(lastSeason?.toLastSeasonModel())
)

/**
 * verticalImage and geoCountries are untyped and go through text(), while geoStatus is already
 * text; the trailer is parsed again with a new Gson into a TrailerDTO and then mapped.
 */
fun HomeBannerDTO.toHomeBannerModel() = HomeBannerModel(
    id = id.orEmpty(), img = img.orEmpty(), title = title.orEmpty(), description = description.orEmpty(), type = type.orEmpty(),
    titleEn = titleEn.orEmpty(), descriptionEn = descriptionEn.orEmpty(), bannerType = bannerType.orEmpty(),
    categoryId = categoryId.orEmpty(), videoId = videoId.orEmpty(), channelId = channelId.orEmpty(),
    verticalImage = verticalImage.text(), geoCountries = geoCountries.text(), geoStatus = geoStatus.orEmpty(),
    favID = favID.orEmpty(), catIsRadio = catIsRadio.orEmpty(), url = url.orEmpty(),
    trailerModel = trailer?.let { com.google.gson.Gson().fromJson(it, TrailerDTO::class.java).toTrailerModel() }
)

/**
 * itemDetails is a channel and maps through toLiveChannelModel; null when absent.
 */
fun HomeAnnouncementDTO.toHomeAnnouncementModel() = HomeAnnouncementModel(
    id = id.orEmpty(), type = type.orEmpty(), itemId = itemId.orEmpty(), img = img.orEmpty(), titleAr = titleAr.orEmpty(),
    titleEn = titleEn.orEmpty(), isLogin = isLogin.orEmpty(), itemTitle = itemTitle.orEmpty(),
    itemDetails = itemDetails?.toLiveChannelModel()
)

/**
 * Items are videos and map through toVideoModel; itemsCount stays text.
 */
fun PlaylistDTO.toPlaylistModel() = PlaylistModel(
    id = id.orEmpty(), title = title.orEmpty(), type = type.orEmpty(), img = img.orEmpty(), itemsCount = itemsCount.orEmpty(),
    items = items.orEmpty().map { it.toVideoModel() }, uuid = uuid.orEmpty()
)

/**
 * Shows map one by one, empty when absent.
 */
fun RecommendationDTO.toRecommendationModel() = RecommendationModel(
    sectionTitle = sectionTitle.orEmpty(), sectionTitleEn = sectionTitleEn.orEmpty(),
    showList = showList.orEmpty().map { it.toShowModel() }
)

/**
 * Success needs both an empty error and a non-empty fullUrl, so no error with a null fullUrl is
 * still a failure.
 */
fun ShareDTO.toShareModel() = ShareModel(
    success = errorMessage.isNullOrEmpty() && !fullUrl.isNullOrEmpty(), fullUrl = fullUrl.orEmpty(),
    fullShortenLink = fullShortenLink.orEmpty(), errorMessage = errorMessage.orEmpty()
)

/**
 * parentalGuide, displayResolution and productionYear are untyped here and pass through text(), so
 * 7.0 becomes "7"; the same fields of ShowDetailCatDTO are plain text.
 */
fun SeasonDTO.toSeasonModel() = SeasonModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), shortTitleAr = shortTitleAr.orEmpty(),
    shortTitleEn = shortTitleEn.orEmpty(), descriptionAr = descriptionAr.orEmpty(), descriptionEn = descriptionEn.orEmpty(),
    alias = alias.orEmpty(), tags = tags.orEmpty(), parentId = parentId.orEmpty(), parentalGuide = parentalGuide.text(),
    displayResolution = displayResolution.text(), productionYear = productionYear.text()
)

/**
 * titleAr and titleEn land in titleAR and titleEN, and categoryId and channelId land in categoryID
 * and channelID.
 */
fun TrailerDTO.toTrailerModel() = TrailerModel(
    id = id.orEmpty(), img = img.orEmpty(), titleAR = titleAr.orEmpty(), titleEN = titleEn.orEmpty(),
    duration = duration.orEmpty(), categoryID = categoryId.orEmpty(), channelID = channelId.orEmpty(),
    playbackUrl = playbackUrl.orEmpty()
)

/**
 * Every field is text here, "" when absent, unlike SeasonDTO, where three of them are untyped.
 */
fun ShowDetailCatDTO.toShowDetailCatModel() = ShowDetailCatModel(
    id = id.orEmpty(), titleAr = titleAr.orEmpty(), titleEn = titleEn.orEmpty(), descriptionAr = descriptionAr.orEmpty(),
    descriptionEn = descriptionEn.orEmpty(), cover = cover.orEmpty(), thumbnail = thumbnail.orEmpty(),
    verticalThumbnail = verticalThumbnail.orEmpty(), displayResolution = displayResolution.orEmpty(),
    parentalGuide = parentalGuide.orEmpty(), productionYear = productionYear.orEmpty(), geoCountries = geoCountries.orEmpty(),
    geoStatus = geoStatus.orEmpty(), isRadio = isRadio.orEmpty(), favID = favID.orEmpty(),
    metaKeywords = metaKeywords.orEmpty(), vip = vip.orEmpty(), needCompleteAccount = needCompleteAccount.orEmpty()
)

/** cat and cast come as a JSON object or list (or false when empty); anything else maps to nothing. */
fun ShowDetailDTO.toShowDetailModel(): ShowDetailModel {
    // One Gson instance serves both the cat and the cast parses of this call.
    val gson = Gson()
    // Audio items map as videos. latestWatchedVideo keeps the raw JSON text of what was sent, so a
    // JSON string keeps its quotes and JSON null gives "". videosNextPage is false when absent.
    return ShowDetailModel(
        cat = cat?.takeIf { it.isJsonObject }?.let { gson.fromJson(it, ShowDetailCatDTO::class.java).toShowDetailCatModel() },
        videos = videos.orEmpty().map { it.toVideoModel() },
        audios = audio.orEmpty().map { it.toVideoModel() },
        videosCount = videosCount.orEmpty(),
        seasons = seasons.orEmpty().map { it.toSeasonModel() },
        defaultSeason = defaultSeason.orEmpty(),
        cast = cast?.takeIf { it.isJsonArray }?.asJsonArray?.map { gson.fromJson(it, CastDTO::class.java).toCastModel() }.orEmpty(),
        trailer = trailer?.toTrailerModel(),
        seasonCountText = seasonCountText.orEmpty(),
        latestWatchedVideo = latestWatchedVideo?.takeIf { !it.isJsonNull }?.toString().orEmpty(),
        videoNextPage = videosNextPage ?: false
    )
}

/**
 * The arguments are positional: kind, label, srclang, src, then default, which is false when
 * absent.
 */
private fun SubtitleDTO.toSubtitleModel() = SubtitleModel(kind.orEmpty(), label.orEmpty(), srclang.orEmpty(), src.orEmpty(), default ?: false)

/**
 * position is the position member of resumePosition as text, "" when either is missing or JSON
 * null, and the skip durations pass through unchanged. subtitleTracks is a JSON object whose keys
 * are dropped: values that are not objects are skipped, and the rest parse to SubtitleModel in the
 * object's order.
 */
fun FullVideoDTO.toFullVideoModel() = FullVideoModel(
    id = id.orEmpty(), img = img.orEmpty(), titleEn = titleEn.orEmpty(), titleAr = titleAr.orEmpty(),
    position = resumePosition?.get("position")?.takeIf { !it.isJsonNull }?.asString.orEmpty(),
    duration = duration.orEmpty(), premium = premium.orEmpty(), vip = vip.orEmpty(), catchup = catchup.orEmpty(),
    geoStatus = geoStatus.orEmpty(), geoCountries = geoCountries.orEmpty(), genreId = genreId.orEmpty(),
    skipDuration = skipDuration, skipOutro = skipOutro, catId = catId.orEmpty(), catEn = catEn.orEmpty(), catAr = catAr.orEmpty(),
    catSkipDuration = catSkipDuration, catPremium = catPremium.orEmpty(), catSkipOutro = catSkipOutro,
    channelIcon = channelIcon.orEmpty(), playbackURL = playbackURL.orEmpty(), mediaURL = mediaURL.orEmpty(),
    extraAdsTag = extraAdsTag.orEmpty(), testExtraAdsTag = testExtraAdsTag.orEmpty(), favID = favID.orEmpty(),
    favType = favType.orEmpty(), parent = parent?.toCategoryModel(), parentCat = parentCat?.toShowModel(),
    channelID = channelId.orEmpty(), channelPremium = channelPremium.orEmpty(), channelTitleEn = channelTitleEn.orEmpty(),
    channelTitleAr = channelTitleAr.orEmpty(), needCompleteAccount = needCompleteAccount.orEmpty(),
    playerInfo = playerInfo.toPlayerInfoModel(), nextVideoList = next.orEmpty().map { it.toVideoModel() },
    subtitleList = subtitleTracks?.entrySet()?.mapNotNull { (_, track) ->
        track.takeIf { it.isJsonObject }?.let { Gson().fromJson(it, SubtitleDTO::class.java).toSubtitleModel() }
    }.orEmpty()
)

/**
 * durationSeconds stays a Double, 0.0 when absent.
 */
fun OmnyClipDTO.toOmnyCLipModel() = OmnyClipModel(
    id = id.orEmpty(), title = title.orEmpty(), description = description.orEmpty(), imageUrl = imageUrl.orEmpty(),
    audioUrl = audioUrl.orEmpty(), durationSeconds = durationSeconds ?: 0.0, publishedUtc = publishedUtc.orEmpty()
)

/**
 * A plain function that takes the DTO, not an extension; adServed is false when absent, and
 * creatives map in order.
 */
fun toCastoolaAdsModel(dto: CastoolaAdsDTO) = CastoolaAdsModel(
    adServed = dto.adServed ?: false, adType = dto.adType.orEmpty(), title = dto.title.orEmpty(),
    description = dto.description.orEmpty(),
    creatives = dto.creatives.orEmpty().map {
        // Width and height become 0 when absent.
        CastoolaAdsCreativeModel(it.creativeUrl.orEmpty(), it.orientation.orEmpty(), it.width ?: 0, it.height ?: 0)
    },
    clickUrl = dto.clickUrl.orEmpty(), impressionTrackers = dto.impressionTrackers.orEmpty(),
    clickTrackers = dto.clickTrackers.orEmpty()
)

/**
 * expiresIn is 0 when absent; the token text stays as sent.
 */
fun SolnoLioClientTokenDTO.toSolnoLioClientTokenModel() = SolnoLioClientTokenModel(
    accessToken = accessToken.orEmpty(), tokenType = tokenType.orEmpty(), expiresIn = expiresIn ?: 0
)

/** The raw answer gives the error code and message a refused check carries. */
fun SolnoLioClientDetailDTO.toSolnoLioClientDetailModel(json: String): SolnoLioClientDetailModel {
    // The error fields are read from the raw body, not from the DTO. A body that fails to parse
    // leaves raw null and both fields "", and optString gives "" for a missing key.
    val raw = runCatching { JSONObject(json) }.getOrNull()
    // The addresses are kept as their toString text, and isPostalSameAsPhysical is false when
    // absent.
    return SolnoLioClientDetailModel(
        errorCode = raw?.optString("errorCode").orEmpty(), errorMessage = raw?.optString("errorMessage").orEmpty(),
        accountNumber = accountNumber.orEmpty(), email = email.orEmpty(), title = title.orEmpty(), initials = initials.orEmpty(),
        surname = surname.orEmpty(), productCode = productCode.orEmpty(), tvSets = tvSets.orEmpty(), valid = valid.orEmpty(),
        balance = balance.orEmpty(), businessName = businessName.orEmpty(), businessContactPerson = businessContactPerson.orEmpty(),
        physicalAddress = physicalAddress?.toString().orEmpty(), postalAddress = postalAddress?.toString().orEmpty(),
        isPostalSameAsPhysical = isPostalSameAsPhysical ?: false, landlineContactNumber = landlineContactNumber.orEmpty(),
        cellContactNumber = cellContactNumber.orEmpty(), faxNumber = faxNumber.orEmpty()
    )
}

/** A download request's or quota call's answer; the first of the offered bitrate URLs is the one fetched. */
fun DownloadDTO.toDownloadModel() = DownloadModel(
    downloadID = downloadId ?: id.orEmpty(), downloadUrl = bitrateUrls?.values?.firstOrNull().orEmpty(),
    expiryDate = expiryDate.orEmpty(), maxQuota = maxQuota.orEmpty(), usedQuota = usedQuota.orEmpty(),
    errorMessage = errorMessage.orEmpty()
)
