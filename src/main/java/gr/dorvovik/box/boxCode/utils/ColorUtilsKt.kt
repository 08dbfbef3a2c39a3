/*
 * Formats color ints as hex. 0xFF112233 gives "#FF112233" with alpha, or "#112233" without, since
 * only the low 24 bits remain; on a formatting error the neutral background hex is returned.
 */
@file:JvmName("ColorUtilsKt")

package gr.dorvovik.box.boxCode.utils

import com.valdato.radd.foundations.HexColor
import com.valdato.radd.neutralScheme

fun Int.toHexColor(includeAlpha: Boolean = true): HexColor {
    return HexColor(this.toHexString(includeAlpha))
}

fun Int.toHexString(includeAlpha: Boolean = true): String {
    return try {
        if (includeAlpha) String.format("#%08X", this) else String.format("#%06X", 0xFFFFFF and this)
    } catch (e: Exception) {
        neutralScheme.basicBackground.hexColor
    }
}
