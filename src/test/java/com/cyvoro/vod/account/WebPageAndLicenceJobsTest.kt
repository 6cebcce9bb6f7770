/*
 * Covers three screens composed without the full app: the web page route built from
 * ContentViewModel, the help screen's links, and the licence check form built from
 * SolnoLioDependencies. The web page test finds the WebView by walking the activity's view tree
 * and checks the URL recorded as loaded. It then fetches the same address over HTTP to show that
 * the server serves it. The licence test first checks that validation blocks an incomplete form
 * from being sent, then that a sent request comes back as a refusal shown on screen.
 */
package com.cyvoro.vod.account

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.content.ContentViewModel
import app.content.HelpScreen
import app.content.showContentScreen
import app.solnolio.OnAccountNumberChanged
import app.solnolio.SolnoLioDependencies
import app.solnolio.showSolnoLioScreen
import com.cyvoro.vod.account.AccountTestSupport.module
import com.cyvoro.vod.account.AccountTestSupport.nav
import com.cyvoro.vod.account.AccountTestSupport.waitUntil
import com.cyvoro.vod.server.MainApiServer
import com.cyvoro.vod.startMainServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Help, the web page route (WebViewScreen/{url}) opened at a loopback address, and the TV licence form (SolnoLio),
 * whose licence server stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageAndLicenceJobsTest {
    private lateinit var server: MainApiServer

    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    /**
     * A depth-first walk: a WebView returns itself and a ViewGroup gathers from all its children,
     * so WebViews are found at any depth.
     */
    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun theWebPageOpensItsLoopbackAddress() {
        val address = server.url() + "games/table-realms/index.html"
        // The view model gets the address with its slashes encoded as %2F, the way the route
        // argument arrives, and must decode it back to the plain address.
        val viewModel = AccountTestSupport.viewModel { ContentViewModel(address.replace("/", "%2F")) }
        assertEquals(address, viewModel.contentState.value.url)
        val screen = AccountTestSupport.show("WebViewScreen", emptyList()) { showContentScreen(it, viewModel.contentState.value) }
        // single() fails if the screen built no WebView or more than one.
        val webView = screen.activity.window.decorView.webViews().single()
        assertEquals(address, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The shadow WebView only records the URL it was given, so the page is fetched directly to
        // show that the server really answers at that address.
        val page = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(address).build()).execute()
        assertEquals(200, page.code)
    }

    @Test
    fun helpOpensItsPagesInTheWebPageRoute() {
        val screen = AccountTestSupport.show("HelpScreen", listOf("WebViewScreen/{url}")) { HelpScreen(it) }
        assertEquals(listOf("Help", "FAQ", "Privacy policy", "Terms and conditions"), screen.texts())
        screen.click("Terms and conditions")
        assertEquals("WebViewScreen/{url}", nav.currentDestination?.route)
        // Slashes in the route argument are decoded before comparing.
        assertEquals("https://streaming.example/terms-and-conditions", nav.currentBackStackEntry?.arguments?.getString("url")?.replace("%2F", "/"))
    }

    @Test
    fun theLicenceFormIsSentAndTheRefusalShown() {
        // SolnoLioDependencies holds the form's state and its onEvent handler, and the screen is
        // composed from these.
        val viewModel = AccountTestSupport.viewModel { SolnoLioDependencies(module.provideSolnoLioTokenUseCase(), module.provideSolnoLioClientDetailUseCase()) }
        val screen = AccountTestSupport.show("SolnoLio", emptyList()) { showSolnoLioScreen(it, viewModel.solnoLioState.value, viewModel::onEvent) }
        assertTrue(screen.texts().containsAll(listOf("TV licence", "Licence type: -", "Business", "Dealer", "Domestic", "Holiday Home", "Check licence")))

        // nothing chosen: both mistakes are shown and nothing is sent
        screen.click("Check licence")
        assertTrue(screen.texts().containsAll(listOf("Choose the licence type", "Give your SA ID, passport or licence account number")))
        // apiError stays null, which shows that no request went out.
        assertNull(viewModel.solnoLioState.value.apiError)

        screen.click("Domestic")
        // The account number is set through the event, and idle() lets the screen recompose with
        // it.
        viewModel.onEvent(OnAccountNumberChanged("123456789"))
        screen.idle()
        assertTrue(screen.texts().contains("Licence type: Domestic"))
        screen.click("Check licence")
        // The request finishes asynchronously, and apiError is set only once the refusal comes
        // back.
        screen.waitUntil { viewModel.solnoLioState.value.apiError != null }
        val state = viewModel.solnoLioState.value
        assertFalse(state.showProgressDialog)
        assertNull(state.tokenModel)
        assertFalse(state.isResultViewVisible)
        // The error code is compared against a string resource id.
        assertEquals(tv.cyvoro.vod.R.string.licence_refused, state.apiError.code)
        assertTrue(screen.texts().contains("The TV licence service refused the request"))
    }
}
