/*
 * Makes a LinearLayout play an entrance animation once it is first laid out with a nonzero height.
 * At that moment it records its current translationX as the resting position, then runs close
 * followed by open. Depending on animateInZ, the entrance is either a horizontal slide back from
 * one width off to the left or a Rotate3dAnimation. isOpen and valueAnimator let open snap
 * straight to rest when the view is already open or still animating.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout
import gr.dorvovik.box.boxCode.extras.Rotate3dAnimation

class BoxAnimatedLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * This is assigned in init, so open can safely query isRunning even before any slide has run.
     */
    lateinit var valueAnimator: ValueAnimator
    /**
     * This is overwritten by the first nonzero-height layout, so -3 matters only if open runs
     * before that.
     */
    var defaultTranslationX = -3f
    var animateInZ = false
    private var isOpen = false

    init {
        initAnimator()
        setupUI()
    }

    private fun initAnimator() {
        valueAnimator = ValueAnimator.ofFloat(translationX, defaultTranslationX)
    }

    private fun setupUI() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes with no height are skipped, and the listener stays registered
                // until real dimensions exist.
                if (measuredHeight == 0) {
                    return
                }
                defaultTranslationX = translationX
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                triggerAnimation()
            }
        })
    }

    private fun startAnimations() {
        // The slide starts from the current offset, for example -300 after close on a
        // 300-pixel-wide view, and ends at the recorded resting offset.
        valueAnimator = ValueAnimator.ofFloat(this.translationX, defaultTranslationX)
        valueAnimator.addUpdateListener {
            translationX = it.animatedValue as Float
            // This is exact float equality, so isOpen normally becomes true only on the final
            // frame, when the animated value lands on the end value.
            if (translationX == defaultTranslationX) {
                isOpen = true
            }
        }
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.duration = 400
        valueAnimator.startDelay = 400
        valueAnimator.start()
    }

    private fun startZAnimations() {
        val anim = Rotate3dAnimation(-90f, 0f, measuredWidth / 2f, 0f, 90f, false, false)
        anim.duration = 300
        anim.startOffset = 700
        anim.interpolator = AccelerateInterpolator()
        anim.fillAfter = true
        this.startAnimation(anim)
    }

    fun close() {
        if (animateInZ) {
            // This lasts 1 ms and fillAfter holds its end state, effectively hiding the view at
            // once. This branch leaves isOpen unchanged.
            val anim = Rotate3dAnimation(0f, -90f, measuredWidth / 2f, 0f, 0f, false, false)
            anim.duration = 1
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.fillAfter = true
            this.startAnimation(anim)
        } else {
            // This shifts the view left by its full measured width, placing it just off its left
            // edge.
            this.translationX = -measuredWidth.toFloat()
            isOpen = false
        }
    }

    fun open() {
        // When already open or mid-slide, open jumps straight to the resting offset instead of
        // starting another animation.
        if (valueAnimator.isRunning || isOpen) {
            translationX = defaultTranslationX
        } else {
            if (animateInZ) {
                startZAnimations()
            } else {
                startAnimations()
            }
        }
    }

    fun triggerAnimation() {
        close()
        open()
    }

}
