/*
 * Holds fixed tag widths in pixels, computed once when the enum loads; dp() divides by the system
 * density to return Compose Dp.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import gr.dorvovik.box.boxCode.utils.PixelUtils

enum class TagWidthEnum(val value: Float) {
	SHORT_SMALL(PixelUtils.convertDptoPx(50f).toFloat()),
	SHORT_BIG(PixelUtils.convertDptoPx(52f).toFloat()),
	LONG_SMALL(PixelUtils.convertDptoPx(88f).toFloat()),
	LONG_BIG(PixelUtils.convertDptoPx(120f).toFloat());

	fun dp() = (value / Resources.getSystem().displayMetrics.density).dp
}
