/*
 * Shows the checkout price breakdown: the cart price, optional discount, envFee, delivery fee,
 * service fee, tip and donation rows, the order total, and an info button that hands control to a
 * caller-supplied callback. The layout binding is inflated when the view is built, and its root is
 * added as the only child. Each update call copies one PriceBreakDownSection into the labels and
 * sets which optional rows are shown.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.utils.ViewUtils.setVisibleOrGone
import gr.dorvovik.box.databinding.OverallDiscountViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutPriceBreakdownView : ViewWithState<KmmCheckoutState.PriceBreakDownSection, OverallDiscountViewBinding> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The binding initializer has already run by this point, so binding is not yet null when its
     * root is added.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding?.root)
    }

    override var binding: OverallDiscountViewBinding? =
        OverallDiscountViewBinding.inflate(LayoutInflater.from(context), this, false)

    fun update(data: KmmCheckoutState.PriceBreakDownSection?, showPriceCalculationBottomSheet: (() -> Unit)?) {
        updateData(data) { item ->
            binding?.priceBreakdownInfo?.setOnClickListener {
                showPriceCalculationBottomSheet?.invoke()
            }
            binding?.priceBreakdownInfo?.setVisibleOrGone(item.shouldShowInfoButton)
            binding?.priceBreakdownTitle?.text = item.infoButtonText
            // cartPrice and totalOrderPrice are read without null checks, and this method never
            // changes their visibility.
            binding?.total?.text = item.cartPrice.title
            binding?.priceValueLabel?.text = item.cartPrice.value
            // Each optional row follows one pattern: its label and its value view are both visible
            // when the field is non-null and gone otherwise. For example, a null totalDiscount
            // hides both views and sets their text to null. A non-null one shows its title and
            // value.
            binding?.discount?.setVisibleOrGone(item.totalDiscount != null)
            binding?.discountValueLabel?.setVisibleOrGone(item.totalDiscount != null)
            binding?.discount?.text = item.totalDiscount?.title
            binding?.discountValueLabel?.text = item.totalDiscount?.value
            binding?.envFeesText?.setVisibleOrGone(item.envFee != null)
            binding?.envFeesValueLabel?.setVisibleOrGone(item.envFee != null)
            binding?.envFeesText?.text = item.envFee?.title
            binding?.envFeesValueLabel?.text = item.envFee?.value
            binding?.deliveryFeeText?.setVisibleOrGone(item.deliveryFee != null)
            binding?.deliveryFeeValueLabel?.setVisibleOrGone(item.deliveryFee != null)
            binding?.deliveryFeeText?.text = item.deliveryFee?.title
            binding?.deliveryFeeValueLabel?.text = item.deliveryFee?.value
            binding?.serviceFeeText?.setVisibleOrGone(item.serviceFee != null)
            binding?.serviceFeeValueLabel?.setVisibleOrGone(item.serviceFee != null)
            binding?.serviceFeeText?.text = item.serviceFee?.title
            binding?.serviceFeeValueLabel?.text = item.serviceFee?.value
            binding?.tip?.setVisibleOrGone(item.tip != null)
            binding?.tipValueLabel?.setVisibleOrGone(item.tip != null)
            binding?.tip?.text = item.tip?.title
            binding?.tipValueLabel?.text = item.tip?.value
            binding?.donationLabel?.setVisibleOrGone(item.donation != null)
            binding?.donationValueLabel?.setVisibleOrGone(item.donation != null)
            binding?.donationLabel?.text = item.donation?.title
            binding?.donationValueLabel?.text = item.donation?.value
            // The total is set last, but it depends on none of the rows above it.
            binding?.totalAfterDiscount?.text = item.totalOrderPrice.title
            binding?.totalValueLabel?.text = item.totalOrderPrice.value
        }
    }
}
