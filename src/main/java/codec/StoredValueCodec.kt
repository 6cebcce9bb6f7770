/*
 * Converts strings to and from single-line Base64 over their UTF-8 bytes, one direction per flag.
 */
package codec

import android.util.Base64

/**
 * The one codec for the string values kept in the preferences store: written as Base64 of their
 * UTF-8 bytes (decode = false), read back with decode = true.
 */
object StoredValueCodec {
    /**
     * NO_WRAP keeps line breaks out of the encoded form; for example "hi" encodes to "aGk=".
     * Decoding text that is not valid Base64 throws IllegalArgumentException.
     */
    fun transform(value: String, decode: Boolean): String =
        if (decode) String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
        else Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
