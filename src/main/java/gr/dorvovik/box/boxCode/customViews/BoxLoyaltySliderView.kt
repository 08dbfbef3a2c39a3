/*
 * Lets the user choose how many loyalty points to redeem with a SeekBar and shows the matching
 * euro discount. Slider progress is multiplied by step to get points, and points divided by step
 * are converted to cents; updateSliderUI stores both in pointsToRedeem and centsToGain. While the
 * user drags, only the labels change. On release the value is clamped to minAllowedPoints and
 * eligiblePoints, the thumb is moved to match, and only then is the delegate told the new
 * discount. Both slider callbacks do nothing while shop is null.
 */
package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.roundTo
import gr.dorvovik.box.boxCode.listeners.BoxLoyaltySliderViewDelegate
import gr.dorvovik.box.boxCode.utils.AmountUtils
import gr.dorvovik.box.databinding.BoxLoyaltySliderViewBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.db.models.ShopModel
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.utils.toCents
import kotlin.math.ceil

class BoxLoyaltySliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener {
    private var shop: ShopModel? = null
    private var pointsToRedeem = 0
    private var centsToGain: Int = 0
    var sliderWidth = 0
    var binding: BoxLoyaltySliderViewBinding? = null

    private var loyaltyPointsToRedeemRate: Int = 1
    private var loyaltyRuleStepInEuroForRedemption: Int = 1
    private var minAllowedPoints: Int = 1
    private var eligiblePoints: Int = 1
    private var step: Float = 1f

    private var delegate: BoxLoyaltySliderViewDelegate? = null

    private var availablePoints = 0

    init {
        binding = BoxLoyaltySliderViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)

        binding?.sliderIndicatorContainer?.let { view ->
            if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
                // Not measured yet: read the width once layout has happened
                view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if ((view.measuredWidth > 0 || view.measuredHeight > 0) && view.isShown) {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                // Runs once: the listener removes itself as soon as the container
                                // has a size and is shown.
                                sliderWidth = binding?.sliderIndicatorContainer?.measuredWidth ?: 0
                            }
                        }
                    })
            }
            else {
                sliderWidth = binding?.sliderIndicatorContainer?.measuredWidth ?: 0
            }
        }
        binding?.slider?.setOnSeekBarChangeListener(this)

        // Starts the labels at zero points without calling the delegate.
        updateSliderUI(0)
    }

    private fun updateSliderUI(finalValue: Int, triggerDelegate: Boolean = false) {
        binding?.boxLoyaltyPointsView?.updateLoyaltyPoints(finalValue)
        // Points are divided by step, rounded to two decimals and turned into cents; with step 2,
        // five points give 2.5 before the cents conversion.
        val newValue = (finalValue.toDouble() / (step)).roundTo(2).toCents(withRound = true)
        binding?.euroLabel?.text = AmountUtils.toPrice(newValue, 0, 0, true, true)

        pointsToRedeem = finalValue
        centsToGain = newValue

        // The delegate hears the discount only when triggerDelegate is true, which in this class
        // happens only on touch release.
        delegate?.let {
            if (triggerDelegate) {
                delegate?.discountCentsDidChange(newValue)
            }
        }
    }

    override fun onProgressChanged(sender: SeekBar?, incrementalValue: Int, changedFromUser: Boolean) {
        if (shop == null) {
            return
        }
        // Progress counts slider units, so with step 2 a progress of 3 means 6 points.
        val finalValue = incrementalValue * step.toInt()
        updateSliderUI(finalValue)
    }

    override fun onStartTrackingTouch(sender: SeekBar?) {}

    override fun onStopTrackingTouch(sender: SeekBar?) {
        if (shop == null) {
            return
        }
        var finalValue = (sender?.progress ?: 0) * step.toInt()

        // A nonzero value below the minimum snaps up to it, while 0 stays allowed so the user can
        // redeem nothing.
        if (finalValue < minAllowedPoints && finalValue != 0) {
            finalValue = minAllowedPoints
        } else if (finalValue > eligiblePoints) {
            // With step 2 and 10 points the discount is 5; with a redemption rule step of 3 the
            // cart must then be at least 15.
            val discount = (finalValue.toDouble() / step).roundTo(0).toInt()
            val minCartAmount = ceil(discount.toDouble() * loyaltyRuleStepInEuroForRedemption).roundTo(0).toInt()
            val cartMessage = getStringRes(MR.strings.to_get_d_discount_your_cart_must_be_at_least_d, discount, minCartAmount)
            val pointsMessage = getStringRes(MR.strings.box_loyalty_points_user_points_error)
            // The points error is shown when the user has fewer points than picked; otherwise the
            // cart-size message is shown.
            val message = if (availablePoints < finalValue) pointsMessage else cartMessage
            DSQApplication.getTopActivity()?.displayAlert("", message, {}, null, null)
            finalValue = eligiblePoints
        }

        // Moves the thumb to the clamped value so the bar and the labels agree.
        sender?.progress = finalValue / step.toInt()
        updateSliderUI(finalValue, true)
    }
}
