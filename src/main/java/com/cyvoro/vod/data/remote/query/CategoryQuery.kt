/*
 * Builds the category query map; all three entries are always put, so empty group and channel IDs
 * are sent as empty strings rather than left out.
 */
package com.cyvoro.vod.data.remote.query

class CategoryQuery : HashMap<String, String>() {
    companion object {
        fun build(
            includeShortcut: String = "yes",
            groupID: String = "",
            channelID: String = "",
        ) = CategoryQuery().apply {
            put("include_shortcut", includeShortcut)
            put("group_id", groupID)
            put("channel_id", channelID)
        }
    }
}
