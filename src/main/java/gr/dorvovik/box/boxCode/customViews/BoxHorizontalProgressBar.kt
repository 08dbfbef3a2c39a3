package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.valdato.radd.neutralScheme

import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.helpers.updateWidth
import gr.dorvovik.box.boxCode.utils.ViewUtils.startStopWithVisibility
import gr.dorvovik.box.boxCode.utils.setBackgroundTint
import gr.dorvovik.box.databinding.BoxHorizontalProgressBarBinding
import gr.valdato.kmmsharedmodule.utils.orFalse

class BoxHorizontalProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated without attaching so that init can add its root to this FrameLayout
     * explicitly.
     */
    private var binding: BoxHorizontalProgressBarBinding? =
        BoxHorizontalProgressBarBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding?.root)

        initView()
    }

    /**
     * A method where we initialize all the views, texts and layouts.
     * @param none
     * @returns Nothing (Unit)
     */
    fun initView() {
        updateColorsWithRAD()

        // The bar starts with zero width, so nothing shows until updateWidth is called.
        binding?.progressContainer?.updateWidth(0)

        // The shimmer starts stopped and hidden; updateWidth or startShimmerAnimation(true) turns
        // it on.
        binding?.shimmerFrameLayout?.startStopWithVisibility(false)
    }

    /**
     * A method to start the Shimmer animation.
     * @param start true to start, false to stop
     * @returns Nothing (Unit)
     */
    fun startShimmerAnimation(start: Boolean) {
        // The shimmer is toggled only when its current state differs from the one asked for, so
        // repeated calls never restart a running animation. A null binding counts as not started.
        if (start && binding?.shimmerFrameLayout?.isShimmerStarted.orFalse().not()) {
            binding?.shimmerFrameLayout?.startStopWithVisibility(true)
        } else if (!start && binding?.shimmerFrameLayout?.isShimmerStarted.orFalse()) {
            binding?.shimmerFrameLayout?.startStopWithVisibility(false)
        }
    }

    /**
     * A method where we apply all the new colors of *RAD*.
     * @param none
     * @returns Nothing (Unit)
     */
    fun updateColorsWithRAD() {
        binding?.shimmerCardView?.setBackgroundTint(neutralScheme.shadesNeutralShades200.intColor)

        binding?.progressBarSolid?.setCardBackgroundColor(neutralScheme.basicAccent.intColor)

        binding?.boxHorizontalProgressBarOutline?.setBackgroundTint(neutralScheme.basicBackground.intColor)
    }

    /**
     * A method to update the height of the container based on the given newHeight.
     * @param newHeight The new height to set for the progress bar.
     * @return None (Unit)
     */
    fun updateHeight(newHeight: Int) {
        binding?.progressContainer?.updateHeight(newHeight)
    }

    /**
     * A method to update the width of the container based on the given newWidth.
     * @param newWidth The new width to set for the progress bar.
     * @return None (Unit)
     */
    fun updateWidth(newWidth: Int) {
        binding?.progressContainer?.updateWidth(newWidth)

        // Any width update, including 0, also starts and shows the shimmer.
        binding?.shimmerFrameLayout?.startStopWithVisibility(true)
    }
}
