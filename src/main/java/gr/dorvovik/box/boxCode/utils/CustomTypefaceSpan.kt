/*
 * Sets the given typeface on the paint both when measuring and when drawing, so layout widths
 * match the rendered glyphs.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) {
        paint.typeface = this.typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.typeface = this.typeface
    }
}
