/*
 * Adapts a plain callback to an animator listener that reacts only to the end of the expand
 * animation.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.Animator

/**
 * End listener of the cuisine chooser's expand animation: runs onCompleteExpand once the animation ends.
 */
internal class BoxCuisineChooserViewExpandInlinedDoOnEndClosure(
    private val onCompleteExpand: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after a cancel too, so onCompleteExpand also runs when the
        // expand is cancelled.
        onCompleteExpand()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
