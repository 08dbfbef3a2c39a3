/*
 * Turns a hex string into a Compose color once, at construction, and keeps both the Color and its
 * ARGB int. A malformed hex therefore throws as soon as a HexColor is made.
 */
package com.valdato.radd.foundations

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * A color written as "#RRGGBB" or "#AARRGGBB". alpha multiplies the alpha the hex already holds,
 * so 1f keeps the color as written and 0.5f halves it.
 */
data class HexColor(val hex: String, val alpha: Float = 1f) {

    /** Builds the hex from an ARGB value such as 0xFF212121L, giving "#FF212121". */
    constructor(argb: Long) : this(String.format("#%08X", argb and 0xFFFFFFFFL))

    /**
     * Returns hex exactly as written, without the extra alpha.
     */
    val hexColor: String
        get() = hex

    /**
     * Example: "#80112233" with alpha 0.5f holds about 0.50 alpha from the hex and ends at about
     * 0.25.
     */
    val color: Color = parse(hex).let { it.copy(alpha = it.alpha * alpha) }

    val intColor: Int = color.toArgb()

    // also called as getIntColor()
    @JvmName("intColorOf")
    fun getIntColor(): Int = intColor

    private companion object {
        // Six digits are opaque; eight digits carry their own alpha first. Anything else is not a
        // color and throws.
        fun parse(hex: String): Color {
            val digits = hex.removePrefix("#")
            // The digits are parsed before the length is checked, so a non-hex digit fails with
            // NumberFormatException rather than the message below.
            val value = digits.toLong(16)
            return when (digits.length) {
                // Example: "#112233" becomes 0xFF112233, fully opaque.
                6 -> Color(0xFF000000L or value)
                8 -> Color(value)
                else -> throw IllegalArgumentException("Unknown color: $hex")
            }
        }
    }
}
