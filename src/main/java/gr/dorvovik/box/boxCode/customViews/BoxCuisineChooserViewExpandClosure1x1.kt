/*
 * Feeds each frame of the expand animator into the selected cuisine's height.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import gr.dorvovik.box.boxCode.helpers.updateHeight

/**
 * Update listener of the cuisine chooser's expand animation: sets the height of the selected cuisine to the
 * animated value.
 */
internal class BoxCuisineChooserViewExpandClosure1x1(
    private val sibling: BoxCuisineView
) : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        // Assumes an int animator; a float one would fail this cast.
        sibling.updateHeight(animator.animatedValue as Int)
    }
}
