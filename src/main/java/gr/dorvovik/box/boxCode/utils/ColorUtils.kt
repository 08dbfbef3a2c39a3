/*
 * Blends two colors for animations and sets a view's alpha to fixed levels. The blend converts
 * both colors to HSV and moves hue, saturation and value linearly by the given fraction. The
 * opacity helpers are View extensions inside the companion object.
 */
package gr.dorvovik.box.boxCode.utils

import android.graphics.Color
import android.view.View

class ColorUtils {

    companion object {

        fun getAnimatedColor(fromColor: Int, toColor: Int, animationPercentage: Float): Int {
            val fromHSV = FloatArray(3)
            val toHSV = FloatArray(3)

            Color.colorToHSV(fromColor, fromHSV)
            Color.colorToHSV(toColor, toHSV)

            // Hue is treated as a plain number, so going from 350° to 10° at 0.5 passes through
            // 180° instead of wrapping past 0°. The fraction is not clamped.
            fromHSV[0] += (toHSV[0] - fromHSV[0]) * animationPercentage
            fromHSV[1] += (toHSV[1] - fromHSV[1]) * animationPercentage
            fromHSV[2] += (toHSV[2] - fromHSV[2]) * animationPercentage

            // Only the HSV values go back into HSVToColor, so the alpha of both inputs is dropped
            // and the result is opaque.
            return Color.HSVToColor(fromHSV)
        }

        fun View.setFullOpacity() {
            alpha = ALPHA_1F
        }

        fun View.setFullOrHalfOpacity(value: Boolean) {
            if (value) {
                setFullOpacity()
            } else {
                setHalfOpacity()
            }
        }

        fun View.setFullOrZeroOpacity(value: Boolean) {
            if (value) {
                setFullOpacity()
            } else {
                setZeroOpacity()
            }
        }

        fun View.setHalfOpacity() {
            alpha = ALPHA_O5F
        }

        fun View.setZeroOpacity() {
            alpha = 0f
        }

        @JvmName("setFullOpacityOf")
        fun setFullOpacity(view: View) = view.setFullOpacity()

        @JvmName("setZeroOpacityOf")
        fun setZeroOpacity(view: View) = view.setZeroOpacity()

        private const val ALPHA_1F = 1f
        private const val ALPHA_O5F = 0.5f
    }
}
