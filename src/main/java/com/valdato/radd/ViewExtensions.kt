/*
 * Helpers for classic views: converting dp to pixels on the system screen density, coloring the
 * EditText cursor, and applying either a text appearance resource or RADDTextStyle values to a
 * TextView.
 */
package com.valdato.radd

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.valdato.radd.foundations.RADDTextStyle
import kotlin.math.roundToInt

/** Dp to pixels on this device's screen density. */
fun Int.toDP(): Float = this * Resources.getSystem().displayMetrics.density

/** Dp to whole pixels on this device's screen density. */
fun Float.convertDptoPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Paints the text cursor in the given color, 2dp wide. Android lets an app set the cursor
 * drawable only from API 29; below that the cursor keeps the theme's color.
 */
fun EditText.setCursorColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable = GradientDrawable().apply {
            setColor(color)
            // The width is 2dp rounded to whole pixels; at a density of 2.75, 5.5 rounds to 6.
            setSize(2.toDP().roundToInt(), 0)
        }
    }
}

/** Applies a text appearance style resource. */
fun TextView.setStyle(@StyleRes style: Int) {
    TextViewCompat.setTextAppearance(this, style)
}

/** Applies a RADD text style: its font, its size and its line height. */
fun TextView.setTextStyle(style: RADDTextStyle) {
    typeface = ResourcesCompat.getFont(context, style.font)
    // The size is given in sp, so it follows the user's font scale.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.toFloat())
    // setLineHeight takes pixels, so the sp value is first converted with this view's display
    // metrics: 18sp at a scaled density of 3 becomes 54px.
    TextViewCompat.setLineHeight(
        this,
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.lineHeight.toFloat(), resources.displayMetrics).roundToInt()
    )
}
