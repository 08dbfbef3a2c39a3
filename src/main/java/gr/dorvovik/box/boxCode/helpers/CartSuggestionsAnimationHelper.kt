/*
 * Slides three suggestion views into place while fading them in, then calls onEnd. The image view
 * starts one own width to the left, the middle and button views start just past the right screen
 * edge, and all three end at translationX zero. A fourth animator raises the alpha of all three
 * from 0 to 1. All four run together in one AnimatorSet for ANIMATION_DURATION.
 */
package gr.dorvovik.box.boxCode.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.NumberConst

object CartSuggestionsAnimationHelper {

    fun animate(
        imageContainer: View?,
        middleContainer: View?,
        buttonContainer: View?,
        onEnd: () -> Unit
    ) {
        // Calculate screen width
        val screenWidth = AmountUtils.convertDpToPixel(AmountUtils.getScreenWidthDp()).toFloat()

        // Any missing container returns before anything animates, so onEnd is never called in that
        // case.
        val leftView = imageContainer ?: return
        val middleView = middleContainer ?: return
        val rightView = buttonContainer ?: return

        val leftViewStartX = with(NumberConst) { leftView.width.toFloat().toNegative() }
        // This offset puts the view's left edge at the screen width; for example, a screen of 1080
        // px and an x of 200 give 880.
        val middleViewStartX = screenWidth - middleView.x
        val rightViewStartX = screenWidth - rightView.x
        // Define the animators
        val leftAnimator =
            ValueAnimator.ofFloat(leftViewStartX, 0f).setDuration(ANIMATION_DURATION)
        leftAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            imageContainer?.apply { translationX = value }
        }
        val middleAnimator =
            ValueAnimator.ofFloat(middleViewStartX, 0f).setDuration(ANIMATION_DURATION)
        middleAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            middleContainer?.apply { translationX = value }
        }
        val rightAnimator =
            ValueAnimator.ofFloat(rightViewStartX, 0f).setDuration(ANIMATION_DURATION)
        rightAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            buttonContainer?.apply { this.translationX = value }
        }

        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATION_DURATION)
        alphaAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            leftView.alpha = value
            middleView.alpha = value
            rightView.alpha = value
        }

        // Combine the animators into an AnimatorSet
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(leftAnimator, middleAnimator, rightAnimator, alphaAnimator)
        animatorSet.duration = ANIMATION_DURATION

        // Start the animation
        animatorSet.start()
        // The listener is attached after start(). onEnd also runs after a cancel, because Android
        // calls onAnimationEnd following onAnimationCancel.
        animatorSet.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            }
        )
    }

    /**
     * Two seconds, public for callers; the slide-in here uses ANIMATION_DURATION instead.
     */
    const val SCROLL_DURATION = 2_000L
    private const val ANIMATION_DURATION = 800L
}
