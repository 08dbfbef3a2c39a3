/*
 * An animator update listener that writes each animated frame value onto the window's navigation
 * bar color.
 */
package gr.dorvovik.box.boxCode.activities

import android.animation.ValueAnimator
import android.view.Window

internal class BaseActivityUpdateSystemBarsWithRADColorsClosure1x1(private val window: Window) : (ValueAnimator) -> Unit {
  override fun invoke(valueAnimator: ValueAnimator) {
    // The cast throws unless the animator produces Int values, so it must animate color ints.
    window.navigationBarColor = valueAnimator.animatedValue as Int
  }

}
