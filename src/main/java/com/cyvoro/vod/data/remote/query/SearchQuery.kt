/*
 * Builds a string map of search parameters through the companion build function, with defaults for
 * every argument except the query.
 */
package com.cyvoro.vod.data.remote.query

class SearchQuery : HashMap<String, String>() {
    companion object{
        fun build(query:String,p:String = "1",limit:String="12",countryCode:String="",needLabels:String="yes",catchup:String = "",
                  channelID:String = "",liveChannels:String ="")
        : SearchQuery{
            return SearchQuery().apply {
                put("query",query)
                put("p",p)
                put("limit",limit)
                // All eight keys are always put, even when empty; countryCode, for example,
                // defaults to an empty string.
                put("country_code",countryCode)
                put("need_labels",needLabels)
                put("catchup",catchup)
                put("ch_id",channelID)
                put("live_channels",liveChannels)
            }
        }
    }

}
