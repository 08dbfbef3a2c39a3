/*
 * Writes each frame of the collapse animator into the cuisines grid's height, so the grid shrinks
 * along with the animation.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.databinding.BoxCuisineChooserLayoutDiscoverBinding

/**
 * Update listener of the cuisine chooser's collapse animation: sets the height of the cuisines grid to the
 * animated value.
 */
internal class BoxCuisineChooserViewCollapseClosure2x1(
    private val binding: BoxCuisineChooserLayoutDiscoverBinding
) : (ValueAnimator) -> Unit {
    override fun invoke(animator: ValueAnimator) {
        // Needs an int animator; any other value type fails this cast on the first frame.
        binding.chooserGridLayout.updateHeight(animator.animatedValue as Int)
    }
}
