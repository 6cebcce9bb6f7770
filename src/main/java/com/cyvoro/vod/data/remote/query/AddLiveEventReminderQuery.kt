/*
 * A string map holding a schedule id and API token, filled only through the companion build
 * factory.
 */
package com.cyvoro.vod.data.remote.query

class AddLiveEventReminderQuery : HashMap<String, String>(){
    companion object {
        /**
         * Each call returns a new map, so queries share no state.
         */
        fun build(scheduleID : String, apiToken : String = "") : AddLiveEventReminderQuery {
            val q = AddLiveEventReminderQuery()
            q["X-API-KEY"] = apiToken
            q["schedule_id"] = scheduleID
            return q
        }
    }
}
