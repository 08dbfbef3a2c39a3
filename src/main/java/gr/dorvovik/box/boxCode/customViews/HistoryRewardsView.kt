/*
 * A FrameLayout that shows one reward-history row, made of an icon, a description and a value,
 * inflated once in init and filled by update. Callers pass a Mode, a value string, an optional
 * user segment and a Destination. Mode supplies the description text and the icon, and the icon
 * for Gb also depends on the segment. Destination then picks the text sizes and which colour
 * scheme, whiteScheme or neutralScheme, is applied to both texts.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.models.enums.SegmentName
import gr.dorvovik.box.boxCode.tokens.whiteScheme
import gr.dorvovik.box.boxCode.utils.setMinAndMaxTextSize
import gr.dorvovik.box.databinding.HistoryRewardItemBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

class HistoryRewardsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Only HOME_FLOATING_ELEMENT gets its own styling in update; every other value takes the
     * rewards branch.
     */
    enum class Destination {
        HOME_FLOATING_ELEMENT, REWARDS_FRAGMENT
    }

    /**
     * Public and nullable, and every use goes through safe calls, so if a caller sets it to null
     * the later updates silently do nothing.
     */
    var binding: HistoryRewardItemBinding? = null

    private fun setupColorsFromRADForFloatingElement() {
        // setup scheme colors from RAD SDK
        binding?.reward?.setTextColor(whiteScheme.basicText.intColor)
        binding?.rewardDescription?.setTextColor(whiteScheme.basicText.intColor)

    }

    private fun setupColorsFromRADForRewards() {
        // setup scheme colors from RAD SDK
        binding?.reward?.setTextColor(neutralScheme.basicText.intColor)
        binding?.rewardDescription?.setTextColor(neutralScheme.basicText.intColor)
    }

    init{
        val inflater = LayoutInflater.from(this.context)
        // Inflated without a parent and attached right after, so the inflated root is the only
        // child of this FrameLayout.
        binding = HistoryRewardItemBinding.inflate(inflater)
        addView(binding?.root)
    }

    enum class Mode {
        Euros,
        Gb,
        Giftcards;

        val description: String
            get() = when (this) {
                Euros -> getStringRes(MR.strings.from_points_and_coupons)
                Gb -> getStringRes(MR.strings.for_your_mobile)
                Giftcards -> getStringRes(MR.strings.for_your_purchases)
            }

        /**
         * A null segment takes the else branch, so Gb with no segment gets gb_rewards_orange. Only
         * WhatsUp and WhatsUpStudent get the WU icon.
         */
        fun getImage(context: Context, userSegment: SegmentName?): Drawable? {
            return when (this) {
                Euros -> context.getDrawable(R.drawable.euros_rewards_history_ic)
                Gb -> {
                    // WhatsUp segments get their own GB icon
                    when (userSegment) {
                        SegmentName.WhatsUp, SegmentName.WhatsUpStudent -> context.getDrawable(R.drawable.gb_rewards_history_wu_ic)
                        else -> context.getDrawable(R.drawable.gb_rewards_orange)
                    }
                }
                Giftcards -> context.getDrawable(R.drawable.giftcards_rewards_history_ic)
            }
        }
    }

    fun update(mode: Mode, value: String, userSegment: SegmentName? = null, destination: Destination = Destination.REWARDS_FRAGMENT) {
        // An empty value hides the whole root, and a non-empty value shows it again, so a view
        // reused with a non-empty value is visible.
        binding?.root?.visibility = if(value.isEmpty()) View.GONE else View.VISIBLE
        binding?.rewardDescription?.text = mode.description
        binding?.icon?.setImageDrawable(mode.getImage(context, userSegment))
        binding?.reward?.text = value

        when (destination) {
            Destination.HOME_FLOATING_ELEMENT -> {
                // Both textSize setters take sp units. On the floating element the description's
                // size is set through setMinAndMaxTextSize rather than fixed.
                binding?.reward?.textSize = 14f
                binding?.rewardDescription?.setMinAndMaxTextSize(10, 12, 1)
                setupColorsFromRADForFloatingElement()
            }
            else -> {
                binding?.reward?.textSize = 18f
                binding?.rewardDescription?.textSize = 14f
                setupColorsFromRADForRewards()
            }
        }
    }
}
