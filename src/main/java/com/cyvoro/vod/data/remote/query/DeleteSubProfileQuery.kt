/*
 * Builds the sub-profile deletion map; besides the ID and main token, it always adds
 * no_need_password set to "yes".
 */
package com.cyvoro.vod.data.remote.query

data class DeleteSubProfileQuery(val profileId: String,val mainToken: String):
    HashMap<String,Any>(){

        init {
            put("profile_id",profileId)
            put("X-API-KEY",mainToken)
            put("no_need_password","yes")
        }
    }
