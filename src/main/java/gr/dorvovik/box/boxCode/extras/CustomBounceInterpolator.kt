/*
 * Animation interpolator that overshoots past 1 and settles back in damped oscillations.
 */
package gr.dorvovik.box.boxCode.extras

import android.view.animation.Interpolator

class CustomBounceInterpolator : Interpolator {
    private var backwards: Boolean = false

    // Damped sine bounce; 1.8849556 is 0.6 * PI
    override fun getInterpolation(ratio: Float): Float {
        return if (ratio == 0f || ratio == 1f) {
            ratio
        } else {
            // Decay is 2^-17r when backwards is set, else 2^-10r. Example: forward at r=0.5 gives
            // 2^-5 × sin(0.38π) ≈ 0.03125 × 0.93, plus 1, ≈ 1.029.
            if (backwards) Math.pow(
                2.0,
                -17.0 * ratio
            ).toFloat() * Math.sin(((ratio - .12f) * 1.8849556f).toDouble() / .6f).toFloat() + 1 else Math.pow(
                2.0,
                -10.0 * ratio
            ).toFloat() * Math.sin(((ratio - .12f) * 1.8849556f).toDouble() / .6f).toFloat() + 1
        }
    }

    companion object
}
