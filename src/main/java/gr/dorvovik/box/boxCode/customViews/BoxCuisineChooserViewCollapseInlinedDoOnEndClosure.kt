/*
 * Adapts a plain callback to an animator listener that reacts only to the end of the animation.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.Animator

/**
 * End listener of the cuisine chooser's collapse animation: runs onEnd once the animation ends.
 */
internal class BoxCuisineChooserViewCollapseInlinedDoOnEndClosure(
    private val onEnd: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Android calls onAnimationEnd after a cancel as well, so onEnd also runs when the collapse is
     * cancelled.
     */
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
