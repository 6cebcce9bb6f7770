/*
 * Checks choosing a channel on the shows screen's radio page. The test adds a third channel to the
 * server and builds the TV page's CategoriesDependencies and the radio page's
 * LiveChannelRepository in one ViewModelStore from the app module's use cases. It composes
 * ShowScreen from both states, polls until the new channel is listed and clicks it. It then checks
 * the repository's selected channel and index and the node's Selected semantics.
 */
package com.cyvoro.vod.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.compose.rememberNavController
import app.tv.ui.CategoriesDependencies
import app.tv.ui.LiveChannelRepository
import app.tv.ui.ShowScreen
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import com.cyvoro.vod.ui.ComposeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shows screen's radio page (RouteContent case 1): LiveChannelRepository built as the router's factory
 * builds it, against the stand-in backend, beside the TV page's view model; a radio channel chosen.
 */
@RunWith(RobolectricTestRunner::class)
class RadioPageJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun aChosenRadioChannelBecomesTheSelectedOne() {
        // The added channel "c3" is expected at index 1 of the list, after the channel "c2" that
        // is selected at the start.
        server.addedChannels.add(arrayOf("c3", "Radio Three", "1"))
        val m = MyApplication.appModule
        // Both view models are kept in this one store, which the test never clears.
        val store = ViewModelStore()
        val tv = ViewModelProvider(store, com.android.manifmerger.a_2.d1 {
            CategoriesDependencies(m.provideCategoriesUseCase(), m.provideShowByGenreUseCase(), m.provideGetSubProfileDataUseCase())
        })[CategoriesDependencies::class.java]
        val radio = ViewModelProvider(store, com.android.manifmerger.a_2.d1 { LiveChannelRepository(m.provideLiveChannelUseCase()) })[LiveChannelRepository::class.java]
        val screen = ComposeScreens.show {
            ShowScreen(rememberNavController(), tv.stateFlow.value, tv::onEvent, radio.uiState.value, app.factory.ViewModelEventLambda(radio, 0))
        }
        // Waits up to ten seconds for the added channel to be composed, calling idle(50) between
        // checks; on timeout the failure message carries the texts on screen so far.
        val end = System.currentTimeMillis() + 10_000
        while ("Radio Three" !in screen.texts()) {
            assertTrue("timed out: " + screen.texts(), System.currentTimeMillis() < end)
            screen.idle(50)
        }
        // Before any click the selection is c2, not the added channel.
        assertEquals("c2", radio.uiState.value.selectedLiveModel.id)

        // The asserts below follow the click with no wait, so the selection, its index and the
        // node's Selected property must all be updated by the time the click returns.
        screen.click("Radio Three")
        assertEquals("c3", radio.uiState.value.selectedLiveModel.id)
        assertEquals(1, radio.uiState.value.selectedLiveModelIndex)
        assertEquals(true, screen.node("Radio Three").config.getOrNull(SemanticsProperties.Selected))
    }
}
