/*
 * Mutable holder of optional weight, size and color spans, each null until set.
 */
package gr.dorvovik.box.boxCode.utils

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

class FormattedModel(
    var weightSpan: CustomTypefaceSpan? = null,
    var sizeSpan: AbsoluteSizeSpan? = null,
    var colorSpan: ForegroundColorSpan? = null
)
