/*
 * Cubic ease-in-out curve. Both halves meet at 0.5 when the input is 0.5: 4·0.125 and 0.5·(−1)+1.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.TimeInterpolator

class EaseInOutInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return if (input < 0.5f) {
            4 * input * input * input
        } else {
            val f = 2 * input - 2
            0.5f * f * f * f + 1
        }
    }
}
