/*
 * A loading spinner: an image that spins forever over a background whose colour depends on whether
 * the app is in dark mode. The constructor picks that colour and starts the spin once. Each later
 * visibility change either repeats both steps when the view becomes visible or stops the spin
 * otherwise.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.tokens.lightMode
import gr.dorvovik.box.boxCode.utils.DarkModeUtils
import gr.dorvovik.box.databinding.GenericProgressBarViewBinding

class GenericProgressBar : FrameLayout {
    companion object {
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = GenericProgressBarViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        if(DarkModeUtils.isAppInDarkMode(context)){
            binding?.progressBarBackground?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
        } else {
            binding?.progressBarBackground?.setBackgroundColor(lightMode.basicBackground.intColor)
        }

        binding?.progressViewImageView?.startAnimation(getCustomAnimation())
    }

    /**
     * Android also calls this when an ancestor's visibility changes, so changedView may not be
     * this view; only the new visibility value is checked.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Dark mode is read again here, so a theme change shows up the next time the spinner
            // becomes visible.
            if(DarkModeUtils.isAppInDarkMode(context)){
                binding?.progressBarBackground?.setBackgroundColor(neutralScheme.basicStrokeSubtle.intColor)
            } else {
                binding?.progressBarBackground?.setBackgroundColor(lightMode.basicBackground.intColor)
            }

            // A new animation object is started each time, so the spin restarts from 0°.
            binding?.progressViewImageView?.startAnimation(getCustomAnimation())
        } else {
            binding?.progressViewImageView?.clearAnimation()
        }
    }

    /**
     * Both pivots are 0.5 of the view's own size, so it turns about its centre. For example, a
     * 48px image pivots at 24,24.
     */
    private fun getCustomAnimation(): RotateAnimation {
        // Create a new RotateAnimation with custom duration and repeat count
        return RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 900 // 0.9 second duration for each rotation
            repeatCount = Animation.INFINITE // Repeat indefinitely
        }
    }

    private var binding: GenericProgressBarViewBinding? = null
}
