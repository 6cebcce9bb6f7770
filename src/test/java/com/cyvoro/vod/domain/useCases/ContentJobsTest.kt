/*
 * Runs the content use cases end to end, each test calling a provider on MyApplication's AppModule
 * and checking the last emitted result against the MainApiServer started before that test. Setup
 * registers one mobile account through the OTP and register use cases, reading the sent code back
 * from the server, then loads the stored user so its token and id can feed the queries that need
 * them. The data helper is the shared check that a flow ended in SuccessResult, and favourites
 * reuses it. Tests build their own server state (favourites, history, playlists, reminders), so
 * the steps inside each test depend on running in order.
 */
package com.cyvoro.vod.domain.useCases

import app.result.SuccessResult
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.AddLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.FullVideoQuery
import com.cyvoro.vod.data.remote.query.LiveChannelDetailQuery
import com.cyvoro.vod.data.remote.query.LiveChannelGroupQuery
import com.cyvoro.vod.data.remote.query.LiveChannelQuery
import com.cyvoro.vod.data.remote.query.OmnyClipsQuery
import com.cyvoro.vod.data.remote.query.RadioShowDetailQuery
import com.cyvoro.vod.data.remote.query.RemoveLiveEventReminderQuery
import com.cyvoro.vod.data.remote.query.SearchQuery
import com.cyvoro.vod.data.remote.query.ShareQuery
import com.cyvoro.vod.data.remote.query.ShowDetailQuery
import com.cyvoro.vod.domain.models.FullVideoModel
import com.cyvoro.vod.domain.models.LiveChannelModel
import com.cyvoro.vod.domain.models.LiveChannelsGroupModel
import com.cyvoro.vod.domain.models.OmnyClipModel
import com.cyvoro.vod.domain.models.SearchModel
import com.cyvoro.vod.domain.models.ShareModel
import com.cyvoro.vod.domain.models.ShowDetailModel
import com.cyvoro.vod.data.remote.query.AddItemToPlaylistQuery
import com.cyvoro.vod.data.remote.query.CatchupQuery
import com.cyvoro.vod.data.remote.query.CategoryQuery
import com.cyvoro.vod.data.remote.query.FetchHomePageDialogQuery
import com.cyvoro.vod.data.remote.query.ShowByGenreQuery
import com.cyvoro.vod.domain.models.CategoryModel
import com.cyvoro.vod.domain.models.HomeAnnouncementModel
import com.cyvoro.vod.data.remote.query.AddRemoveFavoriteQuery
import com.cyvoro.vod.data.remote.query.BlockListQuery
import com.cyvoro.vod.data.remote.query.CastDetailQuery
import com.cyvoro.vod.data.remote.query.CastoolaAdsQuery
import com.cyvoro.vod.data.remote.query.CompletionAnalytics
import com.cyvoro.vod.data.remote.query.CreatePlaylistQuery
import com.cyvoro.vod.data.remote.query.DeletePlaylistQuery
import com.cyvoro.vod.data.remote.query.EditPlaylistQuery
import com.cyvoro.vod.data.remote.query.FavoriteShowsQuery
import com.cyvoro.vod.data.remote.query.FetchAllPlaylistQuery
import com.cyvoro.vod.data.remote.query.GameTokenQuery
import com.cyvoro.vod.data.remote.query.HomeBannerQuery
import com.cyvoro.vod.data.remote.query.LoginQuery
import com.cyvoro.vod.data.remote.query.PlaylistDetailQuery
import com.cyvoro.vod.data.remote.query.RegisterFormQuery
import com.cyvoro.vod.data.remote.query.RemoveItemFromPlaylistQuery
import com.cyvoro.vod.data.remote.query.RemoveWatchHistoryQuery
import com.cyvoro.vod.data.remote.query.SendOTPQuery
import com.cyvoro.vod.data.remote.query.SendResumePositionQuery
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics
import com.cyvoro.vod.data.remote.query.WatchHistoryQuery
import com.cyvoro.vod.data.remote.query.LiveEpgQuery
import com.cyvoro.vod.data.remote.services.FirebaseService
import com.cyvoro.vod.di.AppModule
import com.cyvoro.vod.domain.models.LiveEpgModel
import com.cyvoro.vod.domain.models.AuthResult
import com.cyvoro.vod.domain.models.BlockListModel
import com.cyvoro.vod.domain.models.CastDetailModel
import com.cyvoro.vod.domain.models.HomeBannerModel
import com.cyvoro.vod.domain.models.PlaylistModel
import com.cyvoro.vod.domain.models.ShowModel
import com.cyvoro.vod.domain.models.UserModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.cyvoro.vod.R

/** The content jobs, through the use cases MyApplication's module builds, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    /**
     * Started in start() and closed in stop(); tests also read its recorded state (sentCode,
     * analytics, reminders, accounts, downloads) directly to confirm what reached it.
     */
    private lateinit var server: MainApiServer
    /**
     * Taken from MyApplication on each start, so the use cases come wired as the app wires them.
     */
    private lateinit var module: AppModule
    /**
     * The user read after registration: its token authorises requests and its id goes where a
     * query wants a user id.
     */
    private lateinit var user: UserModel

    @Before
    fun start() = runBlocking {
        server = startMainServer()
        module = MyApplication.appModule
        // The OTP goes first because the register call below reads the code the server recorded
        // for this number through sentCode; toList drains the flow so the request has finished.
        module.provideSendOTPUseCase()(SendOTPQuery(mobile = "821234567", isMobileSelected = true)).toList()
        // Registers with the mobile flag set and the code just sent; draining with toList makes
        // sure the user is stored before the next line reads it.
        module.provideRegisterUseCase()(RegisterFormQuery("Ana", "Silva", "", "27", "821234567", server.sentCode("821234567"),
            "Passw0rd", "ZA", "ZA", "female", "2000-01-31", registerWithMobile = true)).toList()
        // first() takes the first stored user, and the cast fails setup if that value is not a
        // UserModel.
        user = module.provideGetUserDataUseCase()().first() as UserModel
    }

    /**
     * Closing after each test lets the next test's start() open its own server.
     */
    @After
    fun stop() = server.close()

    /** The data of a use case flow's last result, which must be a success. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> Flow<*>.data(): T {
        // An empty flow makes last() throw NoSuchElementException, which also fails the test.
        val last = toList().last()
        // The message includes the actual last result, for example a FailureResult, so a failing
        // run shows why.
        assertTrue("expected a success, got $last", last is SuccessResult<*>)
        return (last as SuccessResult<*>).data as T
    }

    /**
     * Fetched fresh on each call, so a test sees the server's state right after a toggle.
     */
    private suspend fun favourites(): List<String> =
        module.provideFavoriteShowsUseCase()(FavoriteShowsQuery.build(token = user.token)).data<List<ShowModel>>().map { it.id }

    @Test
    fun homeBannerBlocksAndARowsNextPageByItsOwnPath() = runBlocking {
        val banners = module.provideHomeBannerUseCase()(HomeBannerQuery.build(token = user.token)).data<List<HomeBannerModel>>()
        assertEquals(listOf("Morning Show", "Drama Nights", "Talk Radio"), banners.map { it.titleEn })
        val block = module.provideBlockListUseCase()(BlockListQuery.build(token = user.token)).data<List<BlockListModel>>().single()
        // The block carries its own paged endpoint path, and the next-page call below is built
        // from that block rather than a fixed path.
        assertEquals("endpoint/dynamic/most_watched?p=1&limit=10", block.api)
        assertEquals(listOf("11"), block.list.map { (it as ShowModel).id })
        // Page "1" through the block returns shows 10, 11 and 12, while the block itself listed
        // only 11, so the page comes from the request and not from block.list.
        val page = module.provideDynamicApiForLoadMoreUseCase()(block, "1").data<List<Any>>()
        assertEquals(listOf("10", "11", "12"), page.map { (it as ShowModel).id })
    }

    @Test
    fun showsAreAddedToAndRemovedFromFavourites() = runBlocking {
        // The same call toggles: the first adds show 11, the second with identical arguments
        // removes it, and both report success.
        assertTrue(module.provideAddRemoveFavoriteUseCase()(AddRemoveFavoriteQuery("show_id", "11", user.token)).data<AuthResult>().successful)
        assertEquals(listOf("11"), favourites())
        assertTrue(module.provideAddRemoveFavoriteUseCase()(AddRemoveFavoriteQuery("show_id", "11", user.token)).data<AuthResult>().successful)
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun resumePositionFillsTheWatchHistoryAndAnItemIsRemoved() = runBlocking {
        val analytics = module.provideMangoAnalyticsUseCase()
        // Position 120 for video 502 is sent first, and the use case's data is the string
        // "Success".
        assertEquals("Success", analytics.sendResumePosition(SendResumePositionQuery("120", "502", user.id)).data<String>())
        // 501 is sent after 502, yet the history below is expected in the order 501, 502.
        analytics.sendResumePosition(SendResumePositionQuery("30", "501", user.id)).toList()
        val history = module.provideWatchHistoryUseCase()(WatchHistoryQuery.build(token = user.token)).data<List<VideoModel>>()
        assertEquals(listOf("501", "502"), history.map { it.id })
        // Positions come back in seconds: history[1] is 502, sent as 120, and 120 × 1000 gives
        // 120000 ms.
        assertEquals(120_000L, history[1].position.toLong() * 1000)

        // After removing 501, the fresh history on the next line holds only 502.
        assertTrue(module.provideRemoveWatchHistoryUseCase()(RemoveWatchHistoryQuery("501", user.token)).data<AuthResult>().successful)
        assertEquals(listOf("502"), module.provideWatchHistoryUseCase()(WatchHistoryQuery.build(token = user.token)).data<List<VideoModel>>().map { it.id })
    }

    @Test
    fun playlistsAreCreatedFilledRenamedAndDeleted() = runBlocking {
        // Creating with video 501 makes the user's only playlist; single() on the next line
        // asserts that and takes its id for the steps below.
        assertTrue(module.provideCreatePlaylistUseCase()(CreatePlaylistQuery("501", title = "Mine", token = user.token)).data<AuthResult>().successful)
        val id = module.provideFetchAllPlaylistUseCase()(FetchAllPlaylistQuery.build(token = user.token)).data<List<PlaylistModel>>().single().id
        // 503 is added and 501 removed, so the detail should hold only 503; these two flows are
        // drained but their results are not checked.
        module.provideAddItemToPlaylistUseCase()(AddItemToPlaylistQuery("503", id, user.token)).toList()
        module.provideRemoveItemFromPlaylistUseCase()(RemoveItemFromPlaylistQuery("501", id, user.token)).toList()
        val detail = module.providePlaylistDetailUseCase()(PlaylistDetailQuery.build(playlistID = id, token = user.token)).data<PlaylistModel>()
        assertEquals(listOf("503"), detail.items.map { it.id })

        // The rename is checked through the list call rather than the detail call.
        module.provideEditPlaylistUseCase()(EditPlaylistQuery(id, "Favourites", user.token)).toList()
        assertEquals("Favourites", module.provideFetchAllPlaylistUseCase()(FetchAllPlaylistQuery.build(token = user.token)).data<List<PlaylistModel>>().single().title)
        assertTrue(module.provideDeletePlaylistUseCase()(DeletePlaylistQuery(id, user.token)).data<AuthResult>().successful)
        // After the delete, the user has no playlists left.
        assertTrue(module.provideFetchAllPlaylistUseCase()(FetchAllPlaylistQuery.build(token = user.token)).data<List<PlaylistModel>>().isEmpty())
    }

    @Test
    fun castDetailGameTokenAndNoBannerAds() = runBlocking {
        val cast = module.provideCastDetailUseCase()(CastDetailQuery.build("7", token = user.token)).data<CastDetailModel>()
        // Cast 7's shows are split into a TV list (10, 11) and a radio list (12).
        assertEquals(listOf("10", "11"), cast.tvShowList.map { it.id })
        assertEquals(listOf("12"), cast.radioShowList.map { it.id })
        val game = module.provideGameTokenUseCase()(GameTokenQuery.build("ZA", apiToken = user.token)).data<AuthResult>()
        // Only the prefix is fixed: "game-" followed by the user id, with whatever the server adds
        // after it.
        assertTrue(game.gameToken.startsWith("game-" + user.id))
        // The type argument is nullable, but the assertion expects an empty list, so null data
        // would fail too.
        assertEquals(emptyList<Any>(), module.provideCastoolaAdsUseCase()(CastoolaAdsQuery.build()).data<List<Any>?>())
    }

    @Test
    fun analyticsPostsReachTheBackend() = runBlocking {
        val analytics = module.provideMangoAnalyticsUseCase()
        // Settings are fetched before the completion post, and that post is then expected to carry
        // country "South Africa".
        module.provideSettingsUseCase()().toList()
        // Duration and pausedAt are equal (1200), and the recorded row has is_completed "Yes".
        analytics.postCompletionAnalytics(CompletionAnalytics(duration = "1200", pausedAt = "1200", videoID = "501")).toList()
        // single() requires exactly one analytics post recorded by the server at this point.
        val completion = server.analytics.single()
        assertEquals("nand/", completion["path"])
        assertEquals("Yes", completion["is_completed"])
        assertEquals("South Africa", completion["country"])

        val live = UpdateOnlineAnalytics(userID = user.id, channelID = "c1", sessionID = "s1")
        assertEquals("Success", analytics.postUpdateOnlineAnalytics(live).data<String>())
        // With an unknown channel id the flow still ends in success, with the string "Error" as
        // its data.
        assertEquals("Error", analytics.postUpdateOnlineAnalytics(live.copy(channelID = "gone")).data<String>())
    }

    @Test
    fun geoBlockAndDigitalRightsRules() {
        // These checks are plain execute calls, not flows, so this test needs no runBlocking.
        val geo = module.provideCheckGeoBlockUseCase()
        // With rule "allowed" the list works as an allow-list: ZA in "ZA,NA" passes, and BW on the
        // next line does not.
        assertTrue(geo.execute(userCountry = "ZA", rule = "allowed", countries = "ZA,NA").successful)
        assertFalse(geo.execute(userCountry = "BW", rule = "allowed", countries = "ZA,NA").successful)
        // With "not_allowed" the list works as a deny-list, and the failure carries the
        // live-screen string resource id.
        val blocked = geo.execute(userCountry = "ZA", rule = "not_allowed", countries = "ZA")
        assertEquals(R.string.str_no_allow_in_your_country_live, blocked.errorMessageId)
        // No rule and no countries means no restriction at all.
        assertTrue(geo.execute(userCountry = "ZA", rule = null, countries = null).successful)
        // Digital rights value "1" passes and "0" fails.
        assertTrue(module.provideCheckDigitalRightsUseCase().execute("1").successful)
        assertFalse(module.provideCheckDigitalRightsUseCase().execute("0").successful)
    }

    @Test
    fun showDetailShareLinkAndFullVideoWithItsResumePosition() = runBlocking {
        val show = module.provideShowDetailUseCase()(ShowDetailQuery.build("10")).data<ShowDetailModel>()
        assertEquals("Morning Show", show.cat!!.titleEn)
        assertEquals(listOf("501", "502"), show.videos.map { it.id })
        // The title "Episode 1!" becomes the slug "Episode-1-" in the expected URL, with the space
        // and the exclamation mark each turned into a hyphen.
        val share = module.provideShareUseCase()(ShareQuery("501", "Episode 1!", type = ShareQuery.ShareType.VIDEO)).data<ShareModel>()
        assertTrue(share.success)
        assertEquals("https://vod.example/video/501/Episode-1-", share.fullUrl)
        // Only the shortener's host is fixed; the rest of the short link is not checked.
        assertTrue(share.fullShortenLink.startsWith("https://sho.rt/"))

        // Sending 30 s for 501 first is what lets the full video below report 30000 ms.
        module.provideMangoAnalyticsUseCase().sendResumePosition(SendResumePositionQuery("30", "501", user.id)).toList()
        val video = module.provideFullVideoUseCase()(FullVideoQuery.build("501", channelUserid = user.id)).data<FullVideoModel>()
        assertEquals(30_000L, video.resumePosition)
        // The next-video list leaves out the video being played, leaving only 502.
        assertEquals(listOf("502"), video.nextVideoList.map { it.id })
        // The video's own geo fields, passed into the geo use case, let a ZA user through.
        assertTrue(module.provideCheckGeoBlockUseCase().execute(userCountry = "ZA", rule = video.geoStatus, countries = video.geoCountries).successful)
    }

    @Test
    fun liveChannelsTheirDetailGroupsAndEventReminders() = runBlocking {
        assertEquals(listOf("c1"), module.provideLiveChannelUseCase()(LiveChannelQuery.build()).data<List<LiveChannelModel>>().map { it.id })
        assertEquals("Radio Two", module.provideLiveChannelDetailUseCase()(LiveChannelDetailQuery.build("c2")).data<LiveChannelModel>().titleEn)
        // The single group holds both channels, c1 and c2.
        assertEquals(2, module.provideLiveChannelsGroupUseCase()(LiveChannelGroupQuery.build()).data<List<LiveChannelsGroupModel>>().single().channels.size)

        // The returned UserModel's reminderID is the key under which the server's reminder map
        // stores event e9.
        val reminder = module.provideAddLiveEventReminderUseCase()(AddLiveEventReminderQuery.build("e9", user.token)).data<UserModel>()
        assertEquals("e9", server.reminders[reminder.reminderID])
        val remove = module.provideRemoveLiveEventReminderUseCase()
        assertTrue(remove(RemoveLiveEventReminderQuery(reminder.reminderID, user.token)).data<AuthResult>().successful)
        // Removing the same id a second time is reported as unsuccessful.
        assertFalse(remove(RemoveLiveEventReminderQuery(reminder.reminderID, user.token)).data<AuthResult>().successful)
    }

    @Test
    fun epgByChannelFillsTheGapsOfTheDayAndCarriesReminders() = runBlocking {
        // The reminder is set before the EPG is fetched so that programme e2 can carry its id.
        val reminder = module.provideAddLiveEventReminderUseCase()(AddLiveEventReminderQuery.build("e2", user.token)).data<UserModel>()
        val epg = module.provideLiveChannelEpgUseCase()(LiveEpgQuery.build("g1", "2026-12-14", token = user.token)).data<List<LiveEpgModel>>()

        val day = epg.first().programList
        // Gaps are filled with "-1" rows so that 0 to 24 is covered: 0–6 before e1, 8–10 between
        // e1 and e2, and 23.5–24 after e3.
        assertEquals(listOf("-1", "e1", "-1", "e2", "e3", "-1"), day.map { it.id })
        // Times are hours as floats, so 23.5 is 23:30, and each row's stop equals the next row's
        // start.
        assertEquals(listOf(0f, 6f, 8f, 10f, 12f, 23.5f), day.map { it.startTimeInFloat })
        assertEquals(listOf(6f, 8f, 10f, 12f, 23.5f, 24f), day.map { it.stopTimeInFloat })
        // day[2] is the 8-to-10 filler; its start time is joined to the query's date.
        assertEquals("2026-12-14 08:00:00", day[2].startTimeWithDate)
        // day[3] is e2, so the reminder set at the start of this test shows up on it.
        assertEquals(reminder.reminderID, day[3].reminderId)
        // A channel with no programmes is one filler over the whole day, at its own index.
        val empty = epg[1].programList.single()
        // Start and stop are written as the text "00:00" and "24:00", and the index is compared as
        // a string.
        assertEquals(listOf("-1", "00:00", "24:00", "1"), listOf(empty.id, empty.startTime, empty.stopTime, empty.channelIndex.toString()))
    }

    @Test
    fun aNewPushTokenIsStoredAndSentForTheSignedInUser() = runBlocking {
        // Builds and creates the service under Robolectric, then hands it a new token directly.
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("push-token-1")
        val account = server.accounts.getValue(user.id)
        // Polls up to 100 times, 50 ms apart (about 5 s), and stops waiting once the account holds
        // a token; if none arrives, the assertion below fails.
        for (i in 0 until 100) if (account.deviceTokens.isEmpty()) Thread.sleep(50)
        assertEquals(listOf("push-token-1"), account.deviceTokens)
        // The same token is also stored locally, and the next line reads it through the use case.
        assertEquals("push-token-1", module.provideDataStorePreferences().getFirebaseToken().first())
        assertEquals("push-token-1", module.provideGetFirebaseTokenUseCase()().first())
    }

    @Test
    fun radioShowDetailItsClipsAndSearch() = runBlocking {
        val radio = module.provideRadioShowDetailUseCase()(RadioShowDetailQuery.build("12")).data<ShowDetailModel>()
        assertEquals(listOf("504"), radio.videos.map { it.id })
        // The programme id is passed as a separate first argument next to the query.
        val clips = module.provideOmnyClipUseCase()("prog1", OmnyClipsQuery.build()).data<List<OmnyClipModel>>()
        assertEquals(listOf("Clip 1", "Clip 2"), clips.map { it.title })
        // Searching "episode" finds videos 501 and 502, and totalVideos matches that count.
        val found = module.provideSearchUseCase()(SearchQuery.build("episode")).data<SearchModel>()
        assertEquals(listOf("501", "502"), found.videos.map { it.id })
        assertEquals(2, found.totalVideos)
    }

    @Test
    fun announcementIsShownUntilSeenAndCategoriesShowsByGenreAndCatchUp() = runBlocking {
        // The !! fails the test if no announcement is returned.
        val announcement = module.provideHomepageDialogUseCase()(FetchHomePageDialogQuery.build()).data<HomeAnnouncementModel?>()!!
        assertEquals("c1", announcement.itemDetails!!.id)
        val status = module.provideHomeAnnouncementDialogStatusUseCase()
        assertTrue(status.shouldShowDialog(announcement.id))
        // Calling execute with only the id makes shouldShowDialog false; calling it again with
        // shouldShow = false makes it true again.
        module.provideHomeAnnouncementDialogItemAddRemoveUseCase().execute(announcement.id)
        assertFalse(status.shouldShowDialog(announcement.id))
        module.provideHomeAnnouncementDialogItemAddRemoveUseCase().execute(announcement.id, shouldShow = false)
        assertTrue(status.shouldShowDialog(announcement.id))

        assertEquals(listOf("Drama", "Talk"), module.provideCategoriesUseCase()(CategoryQuery.build()).data<List<CategoryModel>>().map { it.titleEn })
        // isRadio "1" yields only radio show 12.
        assertEquals(listOf("12"), module.provideShowByGenreUseCase()(ShowByGenreQuery.build(isRadio = "1")).data<List<ShowModel>>().map { it.id })
        // Catch-up for channel c1 on the given date lists 501 and 502.
        val catchUp = module.provideCatchupUseCase()(CatchupQuery.build("c1", "2026-12-14")).data<List<VideoModel>>()
        assertEquals(listOf("501", "502"), catchUp.map { it.id })
    }
}
