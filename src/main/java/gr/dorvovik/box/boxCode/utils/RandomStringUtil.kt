/*
 * Builds random strings of a fixed length by picking each character from a symbol set, by default
 * 21 characters from letters and digits using SecureRandom. A single buffer is kept per instance
 * and refilled on every nextString call.
 */
package gr.dorvovik.box.boxCode.utils

import java.security.SecureRandom
import java.util.Locale
import java.util.Random

class RandomStringUtil @JvmOverloads constructor(private val length: Int = 21,
                                          private val random: Random = SecureRandom(),
                                          private val symbols: String = alphanum) {

    private val buf: CharArray

    init {
        // Invalid arguments throw IllegalArgumentException: the length must be at least 1 and
        // there must be at least two symbols.
        require(length >= 1)
        require(symbols.length >= 2)
        buf = CharArray(this.length)
    }

    fun nextString(): String {
        // Each position draws its own index in the range 0 until symbols.length.
        buf.indices.forEach { buf[it] = symbols[random.nextInt(symbols.length)] }
        return String(buf)
    }

    companion object {
        const val upper         = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val lower         = upper.lowercase(Locale.ENGLISH)
        const val digits        = "0123456789"
        val alphanum =      upper + lower + digits
    }
}
