/*
 * Builds the account-deletion request map; besides the constructor values, it always adds
 * cancellation_source set to "android".
 */
package com.cyvoro.vod.data.remote.query

data class DeleteAccountQuery(val password:String,val mainToken: String,val reasonID:String):
HashMap<String,Any>(){

    init {
        put("password",password)
        put("reason_id",reasonID)
        put("X-API-KEY",mainToken)
        put("cancellation_source","android")
    }
}
