/*
 * A string map of API token, push token and device type, filled by the companion build factory.
 */
package com.cyvoro.vod.data.remote.query

class AddRemoveFirebaseQuery : HashMap<String, String>(){
    companion object {
        /**
         * Omitted arguments use their defaults, so every call sets all three keys.
         */
        fun build(deviceType : String = "android", firebaseToken : String = "0", apiToken : String = "") : AddRemoveFirebaseQuery {
            val q = AddRemoveFirebaseQuery()
            q["X-API-KEY"] = apiToken
            q["token"] = firebaseToken
            q["device_type"] = deviceType
            return q
        }
    }
}
