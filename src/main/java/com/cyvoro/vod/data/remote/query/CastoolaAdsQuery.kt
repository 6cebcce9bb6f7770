/*
 * Assembles the query map for an ads request. build creates an instance and, inside apply, calls
 * that instance's helpers: screen width picks the device type, and the birth date becomes an age
 * bucket. Subscriber, profile, gender and age entries are added only for a non-empty subscriberId;
 * the other entries are put on every call.
 */
package com.cyvoro.vod.data.remote.query

import com.cyvoro.vod.MyApplication
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CastoolaAdsQuery : HashMap<String, Any>() {

    /**
     * Returns 3 when the smallest screen width is at least 600dp and 2 otherwise, so 720 gives 3
     * and 411 gives 2.
     */
    fun getDeviceType(): Int {
        val width =
            MyApplication.instance.resources.configuration.smallestScreenWidthDp
        return if (width >= 600) 3 else 2
    }

    /**
     * Zero, negative ages and the -1 that calculateAge returns on failure all fall to "N/A".
     */
    fun getAgeRange(age: Int): String {
        return when (age) {
            in 1..18 -> "0-18"
            in 19..24 -> "19-24"
            in 25..34 -> "25-34"
            in 35..44 -> "34-44"
            in 45..54 -> "45-54"
            in 55..Int.MAX_VALUE -> "55+"
            else -> "N/A"
        }
    }

    /**
     * Any exception, including a failed parse or a null result, yields -1.
     */
    fun calculateAge(dobString: String): Int {
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dob = sdf.parse(dobString)!!

            val today = Calendar.getInstance()
            val birthDate = Calendar.getInstance().apply { time = dob }

            var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)

            // Check if birthday has happened this year
            if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
                age--
            }
            age
        } catch (e: Exception) {
            -1
        }
    }

    companion object {
        fun build(
            count: String="5",
            placementName: String="home-vertical",
            subscriberId: String="",
            gender: String="",
            birthDate: String=""
        ) = CastoolaAdsQuery().apply {

            val calculateAge = calculateAge(birthDate)

            put("count", count)
            put("device_type", getDeviceType())
            put("device_id", MyApplication.androidId)
            put("placement_name", placementName)
            if (subscriberId.isNotEmpty()) {
                put("subscriber_id", subscriberId)
                put("profile_id", "")
                put("gender", gender)
                put("age", getAgeRange(calculateAge))
            }
            put("app", "StreamBox+ Mobile app")
            put("operating_system", "5")
            put("bust", System.currentTimeMillis().toString())
        }
    }
}
