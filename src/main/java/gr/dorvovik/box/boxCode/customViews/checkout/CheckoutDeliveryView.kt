/*
 * Inflates the delivery section layout into this frame. On update, it fills the title and the
 * delivery-or-takeaway control from the section's order type. That filling is handed as a block to
 * the parent's updateData together with the section.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.databinding.CheckoutDeliverySectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState
import gr.valdato.kmmsharedmodule.utils.enums.KmmOrderTypeEnum

/**
 * The checkout's choice between delivery and takeaway.
 */
class CheckoutDeliveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.DeliverySection, CheckoutDeliverySectionBinding>(context, attrs, defStyleAttr) {

    /**
     * Overrides the parent's nullable binding but is set at construction, so init can add its
     * root.
     */
    override var binding: CheckoutDeliverySectionBinding? =
        CheckoutDeliverySectionBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding?.root)
    }

    fun update(data: KmmCheckoutState.DeliverySection?, onOrderTypeChanged: ((KmmOrderTypeEnum) -> Unit)?) = updateData(data) { delivery ->
        binding?.title?.text = delivery.orderType.title
        // The colour is applied on every update, so it follows the neutral scheme at that moment.
        binding?.title?.setTextColor(neutralScheme.basicText.intColor)
        val orderType = delivery.orderType
        // Both availability flags, both labels, the current type and the callback go to the
        // control in one call; a null callback is passed on as it is.
        binding?.deliveryType?.update(
            orderType.isTakeawayEnabled,
            orderType.isDeliveryEnabled,
            orderType.deliveryText,
            orderType.takeawayText,
            orderType.selectedType,
            onOrderTypeChanged
        )
    }
}
