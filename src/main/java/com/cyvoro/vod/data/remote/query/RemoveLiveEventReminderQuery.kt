/*
 * Packs a reminder ID and token into itself as a map, with the token stored under X-API-KEY.
 */
package com.cyvoro.vod.data.remote.query

data class RemoveLiveEventReminderQuery(
    val reminderID: String,
    val token: String
) : HashMap<String, Any>(){
    init {
        build()
    }

    private fun build() {
        this["reminder_id"] = reminderID
        this["X-API-KEY"] = token
    }
}
