/*
 * Shows a card with earned rewards in euros and GB, and a container that expands or collapses on
 * tap. update hides the widget and stops when both amounts are zero or missing. Otherwise it shows
 * only the rows with positive amounts and makes the widget visible again.
 */
package gr.dorvovik.box.boxCode.customViews

import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.helpers.collapse
import gr.dorvovik.box.boxCode.helpers.expand
import gr.dorvovik.box.boxCode.helpers.updateHeight
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.boxCode.utils.ViewUtils
import gr.dorvovik.box.databinding.BoxviewRewardsLayoutBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class BoxRewardsView : FrameLayout {

    private var binding: BoxviewRewardsLayoutBinding? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Inflated with this view as parent for layout params but not attached, so addView
        // attaches it and the root's parent is this view.
        binding = BoxviewRewardsLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
        setupColorsFromRAD()

    }

    /**
     * A gone container expands and any other state collapses, both passing 300 to the helpers.
     */
    fun handleClick() {
        binding?.rewardsContainer?.let { containerView ->
            if (containerView.visibility == View.GONE) {
                binding?.rewardsContainer?.expand(300)
            } else {
                binding?.rewardsContainer?.collapse(300)
            }
        }
    }

    private fun setupColorsFromRAD() {
        binding?.root?.setCardBackgroundColor(neutralScheme.shadesNeutralShades200.intColor)
        binding?.youHaveWonTotalTextView?.setTextColor(neutralScheme.basicText.intColor)
    }


    fun update(rewardsInfo: RewardsInfo?, userSegment: SegmentName?) {
        // The inflated root is a direct child of this view, so this hides the whole widget until
        // the checks below pass.
        val parent = binding?.root?.parent as? View
        parent?.let { it.setVisibleOrGone(false) }

        // Null info or missing amounts count as zero: earnedEuros 0.0 with earnedGB 0 leaves the
        // widget hidden, while earnedGB 5 continues.
        if ((rewardsInfo?.earnedEuros ?: 0.0) <= 0.0 && (rewardsInfo?.earnedGB ?: 0) <= 0) {
            return
        }

        binding?.eurosRewards?.visibility = View.GONE
        binding?.gbRewards?.visibility = View.GONE
        // Each update resets the container to shown at wrap-content height, undoing any earlier
        // collapse.
        binding?.rewardsContainer?.visibility = View.VISIBLE
        binding?.rewardsContainer?.updateHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

        if (rewardsInfo == null) return

        val root = binding?.root
        // Disable the view briefly after a click to ignore repeated taps
        root?.setOnClickListener {
            // Taps are dropped while disabled; after 600 ms the captured state, which is true at
            // this point, is restored.
            val currentEnabled = root.isEnabled
            if (!currentEnabled) {
                return@setOnClickListener
            }

            root.isEnabled = false

            Handler(Looper.getMainLooper()).postDelayed({
                root.isEnabled = currentEnabled
            }, 600L)

            handleClick()
        }

        binding?.youHaveWonTotalTextView?.text = MR.strings.you_have_won_sum_up.getStringRes()

        if (rewardsInfo.earnedEuros > 0.0) {
            binding?.eurosRewards?.visibility = View.VISIBLE
            val sum = AmountUtils.toPrice(
                rewardsInfo.earnedEuros,
                0,
                2,
                true,
                true
            )
            binding?.eurosRewards?.update(HistoryRewardsView.Mode.Euros, sum)
        }

        if (rewardsInfo.earnedGB > 0) {
            binding?.gbRewards?.visibility = View.VISIBLE
            // With earnedEuros 0.0 and earnedGB 5, only this row shows, reading "5 GB";
            // userSegment reaches only the GB row.
            binding?.gbRewards?.update(HistoryRewardsView.Mode.Gb, "${rewardsInfo.earnedGB} GB", userSegment)
        }

        setupColorsFromRAD()

        (binding?.root?.parent as? View)?.let { it.setVisibleOrGone(true) }
    }

    companion object

}
