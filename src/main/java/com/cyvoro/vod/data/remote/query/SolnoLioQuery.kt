/*
 * Builds a string map holding grant_type, username and password; the private constructor makes
 * build the only way to create one, and each argument defaults to empty.
 */
package com.cyvoro.vod.data.remote.query

class SolnoLioQuery private constructor() : HashMap<String, String>(){
    companion object{
        fun build(grantType: String = "", username: String = "", password: String = ""):SolnoLioQuery{
            return SolnoLioQuery().also {
                it["grant_type"] = grantType
                it["username"] = username
                it["password"] = password
            }
        }
    }
}
