/*
 * An animator update listener that moves the collected-discount view vertically to the current
 * animated value. A value that is not a Float sets translationY to 0.
 */
package gr.dorvovik.box.boxCode.baseComponents.fragments

import android.animation.ValueAnimator

internal class MyBoxFragmentSetUpModalPresenterClosure1x3x1x3(
        private val fragment: MyBoxFragment
) : (ValueAnimator) -> Unit {
    override fun invoke(valueAnimator: ValueAnimator) {
        fragment.binding?.collectedDiscountView?.translationY = valueAnimator.animatedValue as? Float ?: 0f
    }
}
