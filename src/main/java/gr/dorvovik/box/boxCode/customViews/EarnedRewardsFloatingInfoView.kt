/*
 * A floating card that shows the euros and megabytes a user has earned, with a tap area and a
 * close button that both report to a delegate and fade the card out. The constructors inflate the
 * layout once, and update then sets texts and listeners, fills the reward rows and fades the card
 * in. Each update call replaces both click listeners with new ones that capture that call's tier
 * and delegate, so the card stays empty and inert until update is first called.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.RewardsInfo
import gr.dorvovik.box.boxCode.helpers.fadeIn
import gr.dorvovik.box.boxCode.helpers.fadeOut
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.databinding.EarnedRewardsFloatingInfoViewBinding
import gr.valdato.kmmsharedmodule.communication.models.KmmRewardsModalTier

class EarnedRewardsFloatingInfoView : FrameLayout {
    private var binding: EarnedRewardsFloatingInfoViewBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot false and then calling addView attaches the layout root
        // exactly once, as the only child of this FrameLayout.
        binding = EarnedRewardsFloatingInfoViewBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding?.root)
    }

    private fun setupView(rewardTier: KmmRewardsModalTier, rewardsInfo: RewardsInfo, userSegment: SegmentName?, delegate: EarnedRewardsInfoInterface) {
        binding?.rewardsInfoTitleTextView?.text = context.getString(R.string.you_have_won_until_now)
        binding?.learnMoreRewardsText?.text = context.getString(R.string.learn_to_win_more_box_rewards)
        binding?.rewardsPartyIconImageView?.setImageResource(
            R.drawable.rewards_party_icon)
        binding?.clickableArea?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Disable the area briefly so repeated taps are ignored
                binding?.clickableArea?.apply {
                    // Because a disabled area returns here, oldIsEnabled below is always true, and
                    // taps within 600 ms of an accepted tap reach neither delegate callback.
                    if (!isEnabled) {
                        return
                    }

                    val oldIsEnabled = isEnabled
                    isEnabled = false
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            isEnabled = oldIsEnabled
                        }
                    }, 600)
                }
                // The tap area notifies the delegate twice, onClickableAreaClick first and then
                // onClose with the same tier, before fading out.
                delegate.onClickableAreaClick()
                delegate.onClose(rewardTier)
                this@EarnedRewardsFloatingInfoView.fadeOut()
            }
        })
        // Unlike the tap area, the close button calls only onClose, and it first asks the parent
        // not to intercept the touch.
        binding?.rewardsInfoFragmentCloseButton?.setOnClickListener { view ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            delegate.onClose(rewardTier)
            this@EarnedRewardsFloatingInfoView.fadeOut()
        }
        updateRewardsInfoUI(rewardsInfo, userSegment)
    }

    private fun updateRewardsInfoUI(rewardsInfo: RewardsInfo, userSegment: SegmentName?) {
        // Both rows are hidden first so that a row from an earlier update does not stay visible
        // when the new amount is zero.
        binding?.eurosRewards?.visibility = GONE
        binding?.gbRewards?.visibility = GONE

        // The euros row appears only for a strictly positive amount, so 0.0 or a negative value
        // leaves it hidden.
        if (rewardsInfo.earnedEuros > 0.0) {
            binding?.eurosRewards?.visibility = VISIBLE

            val amountText =
                AmountUtils.toPrice(rewardsInfo.earnedEuros, 0, 2, true, true)
            binding?.eurosRewards?.update(
                HistoryRewardsView.Mode.Euros,
                amountText!!,
                destination = HistoryRewardsView.Destination.HOME_FLOATING_ELEMENT
            )
        }

        // The megabyte row also needs a strictly positive amount and, unlike the euros row, passes
        // the user segment on to the row view.
        if (rewardsInfo.earnedGB > 0) {
            binding?.gbRewards?.visibility = VISIBLE
            binding?.gbRewards?.update(
                HistoryRewardsView.Mode.Gb,
                context.getString(R.string.rewards_megabyte_label, rewardsInfo.earnedGB),
                userSegment,
                HistoryRewardsView.Destination.HOME_FLOATING_ELEMENT
            )
        }
    }

    fun update(rewardTier: KmmRewardsModalTier, rewardsInfo: RewardsInfo, userSegment: SegmentName?, delegate: EarnedRewardsInfoInterface) {
        setupView(rewardTier, rewardsInfo, userSegment, delegate)
        // The fade-in runs only when the card is not already visible, so updating a card that is
        // on screen refreshes its content without animating it again.
        if (visibility != VISIBLE) {
            fadeIn()
        }
    }

    /**
     * Implemented by the host to react to taps; onClose receives the tier that was passed to the
     * latest update.
     */
    interface EarnedRewardsInfoInterface {
        fun onClickableAreaClick()
        fun onClose(rewardTier: KmmRewardsModalTier)
    }

}
