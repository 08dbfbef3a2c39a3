/*
 * Serves two fixed color schemes through getters and turns the small integer codes of the points
 * views into white-scheme colors, so those views keep the same colors in every app mode.
 */
package gr.dorvovik.box.boxCode.tokens

import com.valdato.radd.foundations.HexColor
import com.valdato.radd.tokens.RADDTheme

/**
 * The white scheme, for screens that always draw on white whatever the app's mode.
 */
fun getWhiteScheme(): RADDTheme = whiteScheme

/**
 * The black scheme, for screens that always draw on black whatever the app's mode.
 */
fun getBlackScheme(): RADDTheme = blackScheme

/**
 * The numbered palette of the points views, from the white scheme: 1 the main text, 2 the
 * recessive text, 11 the accent. Any other number is not a palette color and throws.
 */
val Int.rgb: HexColor
    get() = when (this) {
        // Each code reads its color from the scheme on every access; nothing is cached here.
        1 -> whiteScheme.basicText
        2 -> whiteScheme.basicTextRecessive
        11 -> whiteScheme.basicAccent
        else -> throw IllegalArgumentException("Unknown palette color: $this")
    }
