/*
 * Starts a MainApiServer with the app's API key and secret and sets each listed backend URL system
 * property to its address; the caller closes the returned server.
 */
package com.cyvoro.vod

import com.cyvoro.vod.server.MainApiServer

/** Starts the loopback stand-in backend and points every backend setting of the app at it. */
fun startMainServer(): MainApiServer {
    val server = MainApiServer(MyApplication.apiKey, MyApplication.apiSecret)
    for (setting in listOf("api_base_url", "analytics_base_url", "ads_base_url", "clips_base_url", "licence_base_url")) {
        System.setProperty(setting, server.url())
    }
    return server
}
