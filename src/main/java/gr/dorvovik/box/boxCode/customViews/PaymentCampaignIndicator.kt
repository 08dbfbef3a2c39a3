package gr.dorvovik.box.boxCode.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The place of a payment method's campaign indicator in the payment selection cell.
 */
class PaymentCampaignIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
