/*
 * Fills a request map at construction with the first name, character ID and main token under
 * "X-API-KEY".
 */
package com.cyvoro.vod.data.remote.query

data class CreateProfileQuery(val firstname:String,val characterID: String,val mainToken: String):
    HashMap<String,Any>(){

        init {
            put("firstname",firstname)
            put("character_id",characterID)
            put("X-API-KEY",mainToken)
        }
    }
