/*
 * Finishes a cross-fade from firstView to secondView: when the animation ends, secondView becomes
 * clickable and focusable, firstView becomes neither, and then doWhenFinish runs.
 */
package gr.dorvovik.box.boxCode.fragments.order

import android.animation.Animator
import android.view.View

class OrderStatusMapFragmentCrossFadeViewsLambdaInlinedDoOnEndClosure17x1(
    private val secondView: View,
    private val firstView: View,
    private val doWhenFinish: (() -> Unit)?
) :
    Animator.AnimatorListener
{
    override fun onAnimationStart(animation: Animator) = Unit

    // Only the end callback does anything, so a cancelled animation is not handled here and
    // doWhenFinish is not called from it.
    override fun onAnimationEnd(animation: Animator)
    {
        secondView.isClickable = true
        secondView.isFocusable = true
        secondView.isFocusableInTouchMode = true
        firstView.isClickable = false
        firstView.isFocusable = false
        firstView.isFocusableInTouchMode = false
        doWhenFinish?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
