/*
 * Feeds each frame of the collapse animator into the selected cuisine's width.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import gr.dorvovik.box.boxCode.helpers.updateWidth

/**
 * Update listener of the cuisine chooser's collapse animation: sets the width of the selected cuisine to the
 * animated value.
 */
internal class BoxCuisineChooserViewCollapseClosure1x1x2(
    private val sibling: BoxCuisineView
) : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        // The animator must produce Int values, or this cast throws.
        sibling.updateWidth(animator.animatedValue as Int)
    }
}
