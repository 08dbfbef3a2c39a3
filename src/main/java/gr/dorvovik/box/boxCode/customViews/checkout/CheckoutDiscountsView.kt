/*
 * Inflates the discounts layout into this frame. On update, each discount's state and its pair of
 * callbacks go to that discount's own prompt view, inside the parent's updateData. Coupons and
 * bank loyalty are hidden when absent. Box points and supermarket loyalty are always passed on
 * with whatever value the state holds.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import gr.dorvovik.box.databinding.CheckoutDiscountsViewBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

/**
 * The discounts of the checkout: box points, coupons, bank loyalty points and supermarket loyalty
 * points, each shown only when the state holds it.
 */
class CheckoutDiscountsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.DiscountSection, CheckoutDiscountsViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Overrides the parent's nullable binding but is set at construction, so init can add its
     * root.
     */
    override var binding: CheckoutDiscountsViewBinding? =
        CheckoutDiscountsViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding?.root)
    }

    fun update(
        data: KmmCheckoutState.DiscountSection?,
        onBoxLoyaltyPointsSwitchClicked: () -> Unit,
        onBoxLoyaltyPointsViewClicked: () -> Unit,
        onCouponsSwitchClicked: () -> Unit,
        onCouponsViewClicked: () -> Unit,
        toggleBankLoyalty: () -> Unit,
        onBankLoyaltyViewClicked: () -> Unit,
        showAddSMLoyaltyCard: () -> Unit,
        toggleSMLoyaltyPoints: () -> Unit,
    ) = updateData(data) { discounts ->
        binding?.boxLoyaltyPromptView?.update(discounts.boxPoints, onBoxLoyaltyPointsSwitchClicked, onBoxLoyaltyPointsViewClicked)

        val coupons = discounts.coupons
        // Visibility is set on every update, so a section that had coupons and loses them is
        // hidden again.
        binding?.boxCheckoutCouponView?.visibility = if (coupons == null) View.GONE else View.VISIBLE
        // The view is updated only when coupons exist, so a hidden view keeps its last content.
        coupons?.let { binding?.boxCheckoutCouponView?.update(it, onCouponsViewClicked, onCouponsSwitchClicked) }

        val bankLoyalty = discounts.bankLoyalty
        // Set on every update, like the coupons view, so bank loyalty disappears again when the
        // state drops it.
        binding?.boxBankLoyaltyPromptView?.visibility = if (bankLoyalty == null) View.GONE else View.VISIBLE
        bankLoyalty?.let { binding?.boxBankLoyaltyPromptView?.update(it, toggleBankLoyalty, onBankLoyaltyViewClicked) }

        // Unlike coupons and bank loyalty, no visibility is set for this view here.
        binding?.boxSMLoyaltyPromptView?.update(discounts.smLoyalty, showAddSMLoyaltyCard, toggleSMLoyaltyPoints)
    }
}
