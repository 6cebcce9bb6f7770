/*
 * Rewrites each request it intercepts. buildNewHttpUrl appends fixed and device-derived query
 * parameters. For POST form bodies, intercept first adds app_id to the form and then adds an m_sig
 * field. The signature is made by collecting the query and form parameters in order, serialising
 * them to JSON with Gson, appending MyApplication.apiSecret, taking the MD5 hex digest and passing
 * that through a bcrypt-style hash with a fresh random salt. Non-POST requests, and POST bodies
 * that are not FormBody, keep their body unchanged.
 */
package com.cyvoro.vod.data.remote.interceptor

import com.cyvoro.vod.MyApplication
import com.google.gson.Gson
import crypto.BlowfishHasher
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.UnsupportedEncodingException
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.SecureRandom

class ApiKeyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val staticInfo = chain.request()
        val method = staticInfo.method
        // The URL is rebuilt once and reused by both builders, so the query parameters added here
        // are the ones read back later for signing.
        val newHttpUrl = buildNewHttpUrl(staticInfo.url, method)
        val requestBuilder: Request.Builder = staticInfo.newBuilder()
        requestBuilder.url(newHttpUrl)

        // Only POST gets app_id in the body; buildNewHttpUrl puts it in the query for other
        // methods. A null result leaves the original body in place.
        if (method == "POST") {
            val requestBody: RequestBody? = updatePostParam(staticInfo)
            if (requestBody != null) {
                requestBuilder.method("POST", requestBody)
            }
        }
        // The request is built here, and the next builder starts from it, so that addMSign reads a
        // form that already holds app_id and m_sig covers it.
        val newRequestStaticInfo = requestBuilder.build()
        val requestBuilder2: Request.Builder = newRequestStaticInfo.newBuilder()
        requestBuilder2.url(newHttpUrl)

        if (newRequestStaticInfo.method == "POST") {
            val requestBody: RequestBody? = addMSign(newRequestStaticInfo, newHttpUrl)
            requestBody?.let {
                requestBuilder2.method("POST",it)
            }
        }
        return chain.proceed(requestBuilder2.build())
    }

    private fun buildNewHttpUrl(
        httpUrl: HttpUrl,
        method: String
    ): HttpUrl {
        val httpUrlBuilder: HttpUrl.Builder = httpUrl.newBuilder()
        // userId set
        httpUrlBuilder.addQueryParameter("user_id", "194")
        // api key set
        httpUrlBuilder.addQueryParameter("key", MyApplication.apiKey)
        // device id
        httpUrlBuilder.addQueryParameter("device_id", MyApplication.androidId)
        // device type
        val context= MyApplication.instance
        // The smallest width in dp decides the device type: 600 or more gives tablet, while 411
        // gives mobile.
        val screenLayout: Int = context.resources.configuration.smallestScreenWidthDp

        // device type
        httpUrlBuilder.addQueryParameter("device_type", if (screenLayout >= 600) "tablet" else "mobile")
        // os
        httpUrlBuilder.addQueryParameter("os", "android")
        // A POST with a form body gets app_id from updatePostParam instead, so the value is not
        // duplicated in the query.
        if (method != "POST") {
            // app id
            httpUrlBuilder.addQueryParameter("app_id", "47")
        }
        return httpUrlBuilder.build()
    }

    /**
     * Copies every form field in order into a new FormBody and appends app_id. A body of any other
     * type is returned as it is, and a non-POST request returns null.
     */
    private fun updatePostParam(staticInfo: Request): RequestBody? {
        var mBody: RequestBody? = null
        if (staticInfo.method == "POST") {
            mBody = staticInfo.body
            if (mBody is FormBody) {
                val bodyBuilder = FormBody.Builder()
                val size: Int = mBody.size
                for (i in 0 until size) {
                    bodyBuilder.add(
                        mBody.name(i),
                        mBody.value(i)
                    ) // previous body items
                }
                bodyBuilder.add("app_id", "47")
                mBody = bodyBuilder.build()
            }
        }
        return mBody
    }

    /**
     * Returns a copy of the form with m_sig appended. It returns the original body when that is
     * not a FormBody, and null for a non-POST request.
     */
    private fun addMSign(request: Request,newHttpUrl: HttpUrl): RequestBody? {
        var mBody: RequestBody? = null
        if (request.method == "POST") {
            val queryParams=getQueryParams(newHttpUrl)
            val postParams=getPostParams(request)

            // Query parameters go in first and form fields second, so a name present in both keeps
            // its query position but takes the form value; key order here is the key order of the
            // JSON that gets hashed.
            val paramMap: MutableMap<String?, String?> = LinkedHashMap()
            paramMap.putAll(queryParams)
            paramMap.putAll(postParams)

            val gson = Gson()
            val mapType: Type = paramMap::class.java
            // This gives a JSON object of string pairs, such as {"os":"android",...}. Its exact
            // text, followed by apiSecret, is the MD5 input, so any change in order or value
            // changes m_sig.
            val descriptors = gson.toJsonTree(paramMap, mapType)
            val name: String = descriptors.toString() + MyApplication.apiSecret
            val md5: ByteArray = MessageDigest.getInstance("MD5").digest(name.toByteArray(kotlin.text.Charsets.UTF_8))
            val hex = StringBuilder("")
            var counter = 0
            for (b in md5) {
                ++counter
                if (counter > 1) {
                    hex.append("")
                }
                // %02x prints a Byte as unsigned, in two lowercase digits, so -16 becomes f0 and
                // the 16-byte digest yields a 32-character string.
                hex.append(String.format("%02x", *arrayOf<Any>(b)))
            }
            hex.append("")
            val mSign = hex.toString()
            // A new random salt is made on each call, so the same parameters produce a different
            // m_sig every time.
            val md5Salt=getMD5Salt()
            val hashedMSign=getHashCode(mSign,md5Salt)
            mBody = request.body
            if (mBody is FormBody) {
                val bodyBuilder = FormBody.Builder()
                val size: Int = mBody.size
                for (i in 0 until size) {
                    bodyBuilder.add(
                        mBody.name(i),
                        mBody.value(i)
                    ) // previous body items
                }
                bodyBuilder.add("m_sig", hashedMSign)
                mBody = bodyBuilder.build()
            }
        }
        return mBody
    }

    /**
     * Each distinct name is read once and mapped to its first value only, so a=1&a=2 gives a=1. A
     * name with no value maps to an empty string. The loop ends only through the return, once the
     * names run out.
     */
    private fun getQueryParams(httpUrl: HttpUrl): LinkedHashMap<String?, String?> {
        val queryMap: MutableMap<String?, String?> = LinkedHashMap()
        val queryNames: Set<String> = httpUrl.queryParameterNames
        val nameIterator: Iterator<String> = queryNames.iterator()

        while (true) {
            if (!nameIterator.hasNext()) {
                return LinkedHashMap(queryMap)
            }

            val key = nameIterator.next()
            val queryValueList: List<String?> = httpUrl.queryParameterValues(key)
            val value: String? = queryValueList.firstOrNull()
            queryMap[key] = value ?: ""
        }
    }

    /**
     * Form fields keep their order. A repeated name keeps the position where it first appeared but
     * takes the last value.
     */
    private fun getPostParams(staticInfo: Request): LinkedHashMap<String?, String?> {
        val paramMap: MutableMap<String?, String?> = LinkedHashMap()
        if (staticInfo.method == "POST") {
            val mBody = staticInfo.body
            if (mBody is FormBody) {
                val bodySize: Int = mBody.size
                for (i in 0 until bodySize) {
                    paramMap.put(mBody.name(i), mBody.value(i))
                }
            }
        }

        return  LinkedHashMap(paramMap)
    }

    /**
     * Builds $2a$10$ followed by 16 random bytes in BlowfishHasher.encodeBase64 form. getHashCode
     * reads the cost as the two digits after the prefix, so rounds must stay two digits: a value
     * such as 9 would give $2a$9$, which fails the rounds check there.
     */
    private fun getMD5Salt() : String {
        val rand = SecureRandom()
        val rounds = 10
        val salt = StringBuffer("$2a$").append(rounds.toString()).append("$")

        val bytes = ByteArray(16)
        rand.nextBytes(bytes)

        salt.append(BlowfishHasher.encodeBase64(bytes.size, bytes))
        return salt.toString()
    }

    /**
     * Hashes password under the salt string and returns $2, the revision letter, $, the two-digit
     * cost, $, then the encoded salt and the encoded hash. The salt must start $2$ or $2a$ and be
     * followed by two cost digits, a character not above '$', and 22 salt characters.
     */
    private fun getHashCode(
        password: String,
        salt: String
    ): String {
        val bufferedSign = StringBuffer()
        var minor = '\u0000'
        var offset: Int

        // Extract the salt version
        if (salt[0] != '$' || salt[1] != '2') {
            throw IllegalArgumentException("Invalid salt version")
        }
        // With $2a$ the offset is 4, so for $2a$10$... the characters at 4 and 5 give cost 10 and
        // the salt text runs 22 characters from position 7.
        if (salt[2] == '$') offset = 3 else {
            minor = salt[2]
            if (minor != 'a' || salt[3] != '$') {
                throw IllegalArgumentException("Invalid salt revision")
            }
            offset = 4
        }
        // Extract number of rounds
        if (salt[offset + 2] > '$') throw IllegalArgumentException("Missing salt rounds")
        val log_rounds = salt.substring(offset, offset + 2).toInt()
        val real_salt = salt.substring(offset + 3, offset + 25)

        // Revision a appends a NUL byte, so the 32-character hex sign becomes 33 bytes of
        // password.
        val passwordb = try {
            (password + if (minor >= 'a') "\u0000" else "").toByteArray(charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError("UTF-8 is not supported")
        }

        // Decode the salt (bcrypt base64 alphabet, at most 16 bytes)
        val rs = StringBuffer()
        val saltLength = real_salt.length
        var off = 0
        var olen = 0
        // Each group of four characters gives three bytes, so 22 characters give five full groups
        // (15 bytes) plus one byte from the last two, stopping at 16. An invalid character ends
        // decoding early, which leaves olen short and triggers the salt length error below.
        while (off < saltLength - 1 && olen < 16) {
            val c1 = BlowfishHasher.decodeChar64(real_salt[off++])
            val c2 = BlowfishHasher.decodeChar64(real_salt[off++])
            if (c1.toInt() == -1 || c2.toInt() == -1) break
            // toByte().toInt().toChar() sign-extends, so 0xF0 becomes U+FFF0. The conversion into
            // saltb keeps only the low byte, so the original value survives the round trip.
            rs.append(((c1.toInt() shl 2) or ((c2.toInt() and 0x30) shr 4)).toByte().toInt().toChar())
            if (++olen >= 16 || off >= saltLength) break
            val c3 = BlowfishHasher.decodeChar64(real_salt[off++])
            if (c3.toInt() == -1) break
            rs.append((((c2.toInt() and 0x0f) shl 4) or ((c3.toInt() and 0x3c) shr 2)).toByte().toInt().toChar())
            if (++olen >= 16 || off >= saltLength) break
            val c4 = BlowfishHasher.decodeChar64(real_salt[off++])
            rs.append((c4.toInt() or ((c3.toInt() and 0x03) shl 6)).toByte().toInt().toChar())
            ++olen
        }
        val saltb = ByteArray(olen)
        for (i in 0 until olen) {
            saltb[i] = rs[i].code.toByte()
        }

        // We generate the key
        val hasher = BlowfishHasher()
        // The constant arrays are cloned so the hashing changes only local copies.
        val cdata: IntArray = BlowfishHasher.CIPHERTEXT.clone()
        val clen = cdata.size
        if (log_rounds < 4 || log_rounds > 30) {
            throw IllegalArgumentException("Bad number of rounds")
        }
        // Cost 10 gives 1 shl 10 = 1024 rounds of key expansion with the password and then the
        // salt.
        val rounds = 1 shl log_rounds
        if (olen != 16) {
            throw IllegalArgumentException("Bad salt length")
        }
        hasher.pBox = BlowfishHasher.P_ORIG.clone()
        hasher.sBox = BlowfishHasher.S_ORIG.clone()

        // Expensive key setup: mix password and salt into the boxes
        val passwordOffset = intArrayOf(0)
        val saltOffset = intArrayOf(0)
        val lr = intArrayOf(0, 0)
        val plen = hasher.pBox.size
        val slen = hasher.sBox.size
        for (i in 0 until plen) {
            hasher.pBox[i] = hasher.pBox[i] xor BlowfishHasher.streamToWord(passwordb, passwordOffset)
        }
        for (i in 0 until plen step 2) {
            lr[0] = lr[0] xor BlowfishHasher.streamToWord(saltb, saltOffset)
            lr[1] = lr[1] xor BlowfishHasher.streamToWord(saltb, saltOffset)
            hasher.encipher(lr, 0)
            hasher.pBox[i] = lr[0]
            hasher.pBox[i + 1] = lr[1]
        }
        for (i in 0 until slen step 2) {
            lr[0] = lr[0] xor BlowfishHasher.streamToWord(saltb, saltOffset)
            lr[1] = lr[1] xor BlowfishHasher.streamToWord(saltb, saltOffset)
            hasher.encipher(lr, 0)
            hasher.sBox[i] = lr[0]
            hasher.sBox[i + 1] = lr[1]
        }
        for (i in 0 until rounds) {
            hasher.expandKey(passwordb)
            hasher.expandKey(saltb)
        }
        // Every pair of words in cdata is enciphered in place, and the whole pass repeats 64
        // times, using the key set up above.
        for (i in 0 until 64) {
            for (j in 0 until (clen shr 1)) {
                hasher.encipher(cdata, j shl 1)
            }
        }
        // Each word is written most significant byte first, giving four bytes per word.
        val ret = ByteArray(clen * 4)
        var j = 0
        for (i in 0 until clen) {
            ret[j++] = ((cdata[i] shr 24) and 0xff).toByte()
            ret[j++] = ((cdata[i] shr 16) and 0xff).toByte()
            ret[j++] = ((cdata[i] shr 8) and 0xff).toByte()
            ret[j++] = (cdata[i] and 0xff).toByte()
        }

        bufferedSign.append("$2")
        if (minor >= 'a') {
            bufferedSign.append(minor)
        }
        bufferedSign.append("$")
        // The cost is zero-padded to two digits, so 4 becomes 04, matching the two-digit read done
        // when parsing.
        if (log_rounds < 10) {
            bufferedSign.append("0")
        }
        if (log_rounds > 30) {
            throw IllegalArgumentException("rounds exceeds maximum (30)")
        }
        bufferedSign.append(log_rounds.toString())
        bufferedSign.append("$")
        bufferedSign.append(BlowfishHasher.encodeBase64(olen, saltb))
        // The hash text is appended right after the encoded 16-byte salt, and only a length of 23
        // bytes of ret is passed for encoding.
        bufferedSign.append(BlowfishHasher.encodeBase64(23, ret))
        return bufferedSign.toString()
    }

}
