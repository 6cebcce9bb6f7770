/*
 * Collects Content-Type, grant_type, username and password into one string map; build fills in a
 * form-urlencoded content type and empty strings by default, and the private constructor makes
 * build the only way to create one.
 */
package com.cyvoro.vod.data.remote.headers

class SolnoLioHeader private constructor(): HashMap<String,String>(){
    companion object{

        fun build(
            contentType: String = "application/x-www-form-urlencoded",
            grantType: String = "",
            username: String  = "",
            password: String = ""
        ): SolnoLioHeader {
            return SolnoLioHeader().apply {
                put("Content-Type",contentType)
                put("grant_type",grantType)
                put("username",username)
                put("password",password)
            }
        }

    }
}
