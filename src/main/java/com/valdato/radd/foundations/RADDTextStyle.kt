/*
 * Carries a text style as plain numbers and converts it to a Compose TextStyle for composables.
 */
package com.valdato.radd.foundations

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * A text style: a font resource, a font size and a line height, both in sp.
 */
data class RADDTextStyle(
    val font: Int,
    val fontSize: Int,
    val lineHeight: Int,
) {
    /**
     * Builds a new TextStyle on every call. font must name a font resource, and the line height is
     * in sp, so it scales with the user's font size.
     */
    fun toTextStyle(): TextStyle = TextStyle(
        fontFamily = FontFamily(Font(font)),
        fontSize = fontSize.sp,
        lineHeight = lineHeight.sp,
    )
}
