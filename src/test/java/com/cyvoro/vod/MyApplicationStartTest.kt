/*
 * Checks under Robolectric that the application object is MyApplication with its module, device id
 * and context reference set. It also checks that the module's start-up use cases fetch data from
 * the local MainApiServer and store it. The fetch use cases return flows that are collected to the
 * end. Only after that are the matching get use cases called, and they read what was stored.
 */
package com.cyvoro.vod

import org.robolectric.RuntimeEnvironment
import app.result.LoadingResult
import app.result.SuccessResult
import com.cyvoro.vod.data.remote.query.AppVersionQuery
import com.cyvoro.vod.data.remote.query.ProvinceListQuery
import com.cyvoro.vod.domain.models.AppVersionModel
import com.cyvoro.vod.server.MainApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main program starts as the manifest names it, and fetches and stores its start-up data. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationStartTest {
    private lateinit var server: MainApiServer

    /**
     * Each test gets a fresh server, its URL published through system properties, and closes it
     * afterwards.
     */
    @Before
    fun start() {
        server = startMainServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun applicationStartsAndBuildsItsModule() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.instance)
        assertNotNull(MyApplication.appModule)
        assertNotNull(MyApplication.androidId)
        assertSame(app, MyApplication.contextRef.get())
    }

    @Test
    fun startUpDataIsFetchedAndStored() = runBlocking {
        val module = MyApplication.appModule
        // The settings flow emits a loading result first and a success result last. Collecting it
        // to the end lets the fetch finish before the getters below are read.
        val settings = module.provideSettingsUseCase()().toList()
        assertTrue(settings.first() is LoadingResult<*>)
        assertTrue(settings.last() is SuccessResult<*>)
        assertEquals("ZA", module.provideGetCountryCodeUseCase()().first())
        assertEquals("South Africa", module.provideGetCountryNameUseCase()().first())
        assertEquals("127.0.0.1", module.provideGetCountryIPUseCase()().first())
        assertEquals("95", module.provideGetNextEpisodePercentageUseCase()().first())

        assertTrue(module.provideCountryListUseCase()().toList().last() is SuccessResult<*>)
        // The country codes come back in the order ZA, NA, BW.
        assertEquals(listOf("ZA", "NA", "BW"), module.provideGetCountryListUseCase()().map { it.countryCode })

        // Provinces are fetched for the country code ZA before the province getter is read.
        assertTrue(module.provideProvinceListUseCase()(ProvinceListQuery.build("ZA")).toList().last() is SuccessResult<*>)
        assertTrue("Gauteng" in module.provideGetProvinceListUseCase()())

        assertTrue(module.provideFetchEthnicGroupUseCase()().toList().last() is SuccessResult<*>)
        assertEquals(5, module.provideGetEthnicGroupUseCase()().size)

        val version = module.provideAppVersionUseCase()(AppVersionQuery.build()).toList().last() as SuccessResult<*>
        assertEquals(200, (version.data as AppVersionModel).androidCode)
    }
}
