/*
 * Builds the guide parameter map for one group and day, with only groupId and day required.
 */
package com.cyvoro.vod.data.remote.query

class LiveEpgQuery : HashMap<String, String>() {
    companion object {
        fun build(
            groupId : String,
            day: String,
            needReminders: String = "yes",
            mostWatched: String = "yes",
            token: String = ""
        ): LiveEpgQuery {
            return LiveEpgQuery().apply {
                put("group_id", groupId)
                put("day", day)
                put("need_reminders", needReminders)
                put("most_watched", mostWatched)
                // The token shares the map with ordinary parameters and is put even when left at
                // its default.
                put("X-API-KEY", token)
            }
        }
    }
}
