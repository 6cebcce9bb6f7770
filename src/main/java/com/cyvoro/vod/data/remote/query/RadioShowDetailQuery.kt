/*
 * Builds the string-only query map for a show's details, with the show ID, paging through p and
 * limit, and flags for scope, action and labels.
 */
package com.cyvoro.vod.data.remote.query

class RadioShowDetailQuery : HashMap<String, String>() {
    /* accepted keys
    ---
    p
    limit
    limit_also
    scope
    action
    show_id
    channel_userid
    need_labels
    */
    companion object {
        /**
         * Only showID is required, and all eight keys are always put. With the defaults the map
         * asks for page 1 at 10 items per page, and channel_userid is present even at its default.
         */
        fun build(
            showID: String,
            p: String = "1", // page number
            limit: String = "10", // items per page
            limitAlso: String = "yes",
            scope: String = "audio",
            action: String = "show",
            channelUserid: String = "",
            needLabels: String = "yes"
        ): RadioShowDetailQuery {
            // HashMap keeps no insertion order, so the order of these puts has no effect on the
            // result.
            return RadioShowDetailQuery().apply {
                put("show_id", showID)
                put("p", p)
                put("limit", limit)
                put("limit_also", limitAlso)
                put("scope", scope)
                put("action", action)
                put("channel_userid", channelUserid)
                put("need_labels", needLabels)
            }
        }
    }
}
