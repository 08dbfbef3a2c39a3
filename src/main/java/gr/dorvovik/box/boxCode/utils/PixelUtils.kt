/*
 * Converts sizes with the system display metrics, so results follow the device screen and the
 * system font scale, not a per-context configuration, and sets brightness through the window's
 * layout attributes.
 */
package gr.dorvovik.box.boxCode.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.Window
import android.view.WindowManager

/**
 * Conversions between dp, sp and pixels of the device's screen, and the window brightness.
 */
object PixelUtils {

    /**
     * Example: at density 2.0, 16 dp gives 32 px; toInt cuts off fractions, so 1.5 dp at density
     * 2.75 gives 4 px, not 4.125.
     */
    fun convertDptoPx(dp: Float): Int = getPixels(TypedValue.COMPLEX_UNIT_DIP, dp)

    fun convertDptoPx(dp: Int): Int = convertDptoPx(dp.toFloat())

    fun convertSPtoPX(sp: Int): Int = getPixels(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())

    /**
     * [value] in the given TypedValue unit (dp, sp, ...) as whole pixels of this screen.
     */
    fun getPixels(unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).toInt()

    /**
     * Sets the window's screen brightness, 0 to 1, or a negative value for the user's setting.
     */
    fun setBrightness(window: Window, brightness: Float) {
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.screenBrightness = brightness
        // Assigning the attributes back to the window is what makes it apply the new brightness.
        window.attributes = attributes
    }

    fun setFullBrightness(window: Window) = setBrightness(window, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
}
