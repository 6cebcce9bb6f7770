/*
 * Holds one Blowfish cipher state and the operations bcrypt builds on it: block encryption, the
 * key schedule, a cyclic key-stream reader and bcrypt's Base64. Each instance starts from its own
 * copies of the pi-derived tables, so expandKey and encipher change only that instance. The
 * companion computes the tables once, at class load. Callers expand the key first and then
 * encrypt, because encipher uses whatever pBox and sBox hold at that moment.
 */
package crypto

import java.math.BigInteger

/**
 * The Blowfish state and helpers the API request signature (a bcrypt hash, see ApiKeyInterceptor)
 * is built from: the P-array and S-boxes, encryption of one block, the key schedule and bcrypt's
 * own Base64. The initial boxes are the hexadecimal digits of pi's fraction, as Blowfish defines
 * them, computed here once.
 */
class BlowfishHasher {
    /**
     * 18 words: one per round plus two for the final whitening; cloned so a key schedule leaves
     * P_ORIG and other instances untouched.
     */
    var pBox: IntArray = P_ORIG.clone()
    /**
     * Four 256-word S-boxes laid end to end in 1024 words; f selects a box with the offsets 0x000,
     * 0x100, 0x200 and 0x300.
     */
    var sBox: IntArray = S_ORIG.clone()

    /** Encrypts the 64-bit block lr[off], lr[off + 1] in place (16 rounds). */
    fun encipher(lr: IntArray, off: Int) {
        // lr[off] is the left half and lr[off + 1] the right; lr needs at least off + 2 elements.
        var l = lr[off]
        var r = lr[off + 1]
        l = l xor pBox[0]
        var i = 0
        // i takes the values 0, 2, …, 14, and each pass runs two rounds, so the 16 rounds use
        // pBox[1] to pBox[16].
        while (i <= ROUNDS - 2) {
            r = r xor f(l) xor pBox[++i]
            l = l xor f(r) xor pBox[++i]
        }
        // The halves come out swapped, and the left half is whitened with pBox[17], the last of
        // the 18 words.
        lr[off] = r xor pBox[ROUNDS + 1]
        lr[off + 1] = l
    }

    /**
     * The round function: x's top byte indexes box 0 and its low byte box 3; the additions wrap
     * modulo 2^32, as Int addition does.
     */
    private fun f(x: Int): Int {
        var n = sBox[(x ushr 24) and 0xff]
        n += sBox[0x100 or ((x ushr 16) and 0xff)]
        n = n xor sBox[0x200 or ((x ushr 8) and 0xff)]
        n += sBox[0x300 or (x and 0xff)]
        return n
    }

    /** The Blowfish key schedule: mixes the key into the P-array, then re-encrypts all the boxes. */
    fun expandKey(key: ByteArray) {
        // offset keeps the position in key across the 18 streamToWord calls; lr is chained, so
        // each encipher call encrypts the previous output.
        val offset = intArrayOf(0)
        val lr = intArrayOf(0, 0)
        // key must be non-empty; an empty array throws an index error on the first read.
        for (i in pBox.indices) pBox[i] = pBox[i] xor streamToWord(key, offset)
        // Each pair becomes the encryption of the chained block under the P-words updated so far;
        // 9 encryptions fill the 18 words.
        for (i in pBox.indices step 2) {
            encipher(lr, 0)
            pBox[i] = lr[0]
            pBox[i + 1] = lr[1]
        }
        // The same chain continues through the S-boxes, 512 encryptions for 1024 words, so one
        // expandKey costs 521 block encryptions.
        for (i in sBox.indices step 2) {
            encipher(lr, 0)
            sBox[i] = lr[0]
            sBox[i + 1] = lr[1]
        }
    }

    companion object {
        private const val ROUNDS = 16
        /**
         * Position is the 6-bit value: 0 is '.', 1 is '/', 2 is 'A'; this ordering differs from
         * standard Base64.
         */
        private const val ALPHABET = "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        /** "OrpheanBeholderScryDoubt", the text bcrypt encrypts 64 times. */
        val CIPHERTEXT: IntArray = "OrpheanBeholderScryDoubt".toByteArray(Charsets.US_ASCII).let { text ->
            IntArray(6) { streamToWord(text, intArrayOf(it * 4)) }
        }

        /**
         * One contiguous run of pi words, so S_ORIG starts exactly where P_ORIG ends.
         */
        private val PI_WORDS: IntArray = piFractionWords(18 + 1024)
        val P_ORIG: IntArray = PI_WORDS.copyOfRange(0, 18)
        val S_ORIG: IntArray = PI_WORDS.copyOfRange(18, 18 + 1024)

        /** The first [count] 32-bit words of pi's fraction (Machin's formula, in fixed point). */
        private fun piFractionWords(count: Int): IntArray {
            // The guard bits absorb the truncation error of the divisions and are shifted off
            // afterwards; 1042 words need 33344 + 64 = 33408 bits.
            val guard = 64
            val bits = count * 32 + guard
            // Computes arctan(1/x) scaled by 2^bits as the series 1/x − 1/(3x³) + 1/(5x⁵) − …,
            // stopping once the truncated power term reaches zero.
            fun arctanInverse(x: Long): BigInteger {
                val x2 = BigInteger.valueOf(x * x)
                var term = BigInteger.ONE.shiftLeft(bits).divide(BigInteger.valueOf(x))
                var sum = term
                var k = 1L
                while (term.signum() != 0) {
                    // term is 1/x^(2k+1) and t is that term over 2k + 1; odd k subtracts and even
                    // k adds, which gives the series' alternating signs.
                    term = term.divide(x2)
                    val t = term.divide(BigInteger.valueOf(2 * k + 1))
                    sum = if (k % 2 == 1L) sum.subtract(t) else sum.add(t)
                    k++
                }
                return sum
            }
            // Machin's formula, pi = 16·arctan(1/5) − 4·arctan(1/239); the shifts by 4 and 2
            // multiply by 16 and 4.
            val pi = arctanInverse(5).shiftLeft(4).subtract(arctanInverse(239).shiftLeft(2))
            // Removes the integer part 3, scaled like pi, then drops the guard bits, leaving count
            // × 32 bits of fraction.
            val fraction = pi.subtract(BigInteger.valueOf(3).shiftLeft(bits)).shiftRight(guard)
            // toInt keeps only the low 32 bits of each shifted value, so word 0 is the fraction's
            // most significant 32 bits.
            return IntArray(count) { fraction.shiftRight((count - 1 - it) * 32).toInt() }
        }

        /** The next four bytes of [data] (cycling) as a big-endian word; offp[0] moves on. */
        fun streamToWord(data: ByteArray, offp: IntArray): Int {
            // offp is a one-element box, so the position survives between calls; with 5 bytes and
            // offp[0] = 3, the word is bytes 3, 4, 0, 1 and offp[0] becomes 2.
            var off = offp[0]
            var word = 0
            repeat(4) {
                // and 0xff stops a negative byte from sign-extending into the word's upper bits.
                word = (word shl 8) or (data[off].toInt() and 0xff)
                off = (off + 1) % data.size
            }
            offp[0] = off
            return word
        }

        /** The first [len] bytes of [d] in bcrypt's Base64 (its own alphabet, no padding). */
        fun encodeBase64(len: Int, d: ByteArray): String {
            // Every 3 bytes give 4 characters; a trailing 1 byte gives 2 and a trailing 2 give 3,
            // so len 16 gives 22 characters. len must not exceed d.size.
            val rs = StringBuilder()
            var off = 0
            while (off < len) {
                var c1 = d[off++].toInt() and 0xff
                rs.append(ALPHABET[(c1 shr 2) and 0x3f])
                c1 = (c1 and 0x03) shl 4
                // When one byte is left, its low two bits, moved up, form the last character.
                if (off >= len) {
                    rs.append(ALPHABET[c1 and 0x3f]); break
                }
                var c2 = d[off++].toInt() and 0xff
                c1 = c1 or ((c2 shr 4) and 0x0f)
                rs.append(ALPHABET[c1 and 0x3f])
                c1 = (c2 and 0x0f) shl 2
                if (off >= len) {
                    rs.append(ALPHABET[c1 and 0x3f]); break
                }
                c2 = d[off++].toInt() and 0xff
                c1 = c1 or ((c2 shr 6) and 0x03)
                rs.append(ALPHABET[c1 and 0x3f])
                // The third byte's low six bits give the fourth character of the group.
                rs.append(ALPHABET[c2 and 0x3f])
            }
            return rs.toString()
        }

        /** The value of one bcrypt Base64 character, or -1 for any other character. */
        fun decodeChar64(c: Char): Byte = ALPHABET.indexOf(c).toByte()
    }
}
