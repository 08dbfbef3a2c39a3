/*
 * Shows a titled progress bar for a volume percentage, tinted by the CartVolumeState chosen for
 * that value. The constructor inflates the layout, sets the localized title and applies
 * neutralScheme colors once. update is the only public entry; it hands the percentage and its
 * state to setProgress, which animates the bar from its current progress to the new value.
 */
package gr.dorvovik.box.boxCode.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.helpers.setColorFilterCompat
import gr.dorvovik.box.databinding.ViewCartVolumeBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class VolumeMeterView : FrameLayout {
    private val durationMs: Long = 500
    private var binding: ViewCartVolumeBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewCartVolumeBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        binding?.title?.text = getStringRes(MR.strings.product_volume_title)

        setupColorsWithRAD()
    }

    private fun setProgress(percentage: Double, state: CartVolumeState) {

        // The tint changes immediately, before the animation starts.
        binding?.cartProgressBar?.progressDrawable?.setColorFilterCompat(state.colorForUI)

        // Starting from the bar's current progress keeps repeated updates smooth; toInt truncates,
        // so with progress 20, update(55.8) animates 20 to 55 over 500 ms at a constant rate.
        val animator = ValueAnimator.ofInt(binding?.cartProgressBar?.progress ?: 0, percentage.toInt())
        animator.duration = durationMs
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            binding?.cartProgressBar?.progress = animation.animatedValue as Int
        }
        animator.start()
    }

    /**
     * Called only from the constructor, so colors are read once per view.
     */
    private fun setupColorsWithRAD() {
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.progressBarContainer?.setupCardWithStrokeAndBackground(
            neutralScheme.basicBackground.intColor,
            neutralScheme.basicStrokeSubtle.intColor
        )
        binding?.cardViewContainer?.setCardBackgroundColor(neutralScheme.basicBackground.intColor)
        binding?.title?.setTextColor(neutralScheme.basicTextRecessive.intColor)
    }

    fun update(percentage: Double) {
        setProgress(percentage, CartVolumeState.getState(percentage))
    }
}
