/*
 * Builds the string parameter map for a banner request. Build copies each of its thirteen
 * arguments into its own key, so all thirteen keys are always present and defaults fill any
 * argument the caller leaves out.
 */
package com.cyvoro.vod.data.remote.query

import com.cyvoro.vod.MyApplication

class HomeBannerQuery : HashMap<String, String>() {

    companion object {

        /**
         * This default is worked out again on each call that leaves out type, from the application
         * instance's current configuration. A device reporting 720dp gets home_banner, and one
         * reporting 360dp gets home_banner_mobile.
         */
        fun build(
            // devices with a smallest width of 600dp or more request the large-screen banner type
            type                : String = if (MyApplication.instance.resources.configuration.smallestScreenWidthDp >= 600) "home_banner" else "home_banner_mobile",
            p                   : String = "1",
            limit               : String = "10",
            needTrailer         : String = "yes",
            needCategory        : String = "yes",
            needPlayback        : String = "yes",
            isChannelIdNull     : String = "yes",
            isGenreIdNull       : String = "yes",
            needAllBannerType   : String = "yes",
            countryCode         : String = "",
            needLabels          : String = "yes",
            needFullInfo         : String = "yes",
            token               : String = ""
        ) : HomeBannerQuery {

            val query = HomeBannerQuery()
            query["type"]               = type
            query["p"]                  = p
            query["limit"]              = limit
            query["need_trailer"]       = needTrailer
            query["need_category"]      = needCategory
            query["need_playback"]      = needPlayback
            query["is_channel_id_null"] = isChannelIdNull
            query["is_genre_id_null"]   = isGenreIdNull
            query["need_all_banner_type"] = needAllBannerType
            // countryCode and token default to empty, and empty values are still put in the map
            // instead of being dropped.
            query["country_code"] = countryCode
            query["need_full_info"] = needFullInfo
            query["X-API-KEY"] = token
            query["need_labels"] = needLabels

            return query
        }
    }
}
