/*
 * Collects the query parameters for listing shows by genre into a string map through a single
 * factory method.
 */
package com.cyvoro.vod.data.remote.query

class ShowByGenreQuery : HashMap<String,String>() {
    companion object {
        fun build(
            kidsMode : String = "",
            isRadio : String = "0",
            p : String = "1",
            limit : String = "100",
            token : String = "",
            groupID : String = "",
            channelID : String = "",
            catID : String = "",
            needLabels : String = "yes"
        ) : ShowByGenreQuery {
            // All nine keys are always written, even when a value is empty. The API key is stored
            // under "X-API-KEY" in the same map as the paging and filter parameters.
            return ShowByGenreQuery().apply {
                set("kids_mode",kidsMode)
                set("is_radio",isRadio)
                set("X-API-KEY",token)
                set("p",p)
                set("limit",limit)
                set("group_id",groupID)
                set("channel_id",channelID)
                set("cat_id",catID)
                set("need_labels",needLabels)
            }
        }
    }
}
