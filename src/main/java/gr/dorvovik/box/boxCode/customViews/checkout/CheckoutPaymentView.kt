/*
 * Renders the checkout payment section: update passes the section to the inherited updateData,
 * whose lambda sets the section title and then hands the payment method to updatePayment. That
 * helper fills the method's image and label and sets the click handler, so a tap reaches the
 * caller's callback.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.extensions.loadImage
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.databinding.CheckoutPaymentSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.PaymentSection, CheckoutPaymentSectionBinding>(context, attrs, defStyleAttr) {

    override var binding: CheckoutPaymentSectionBinding? = CheckoutPaymentSectionBinding
        .inflate(LayoutInflater.from(context), this, false)


    init {
        addView(binding?.root)
    }

    /**
     * The listener sits on the whole container, so tapping anywhere in the method row calls
     * onPaymentMethodViewClicked.
     */
    private fun updatePayment(payment: KmmCheckoutState.PaymentSection.PaymentMethod, onPaymentMethodViewClicked: () -> Unit) {
        binding?.paymentImageView?.loadImage(payment.image)
        binding?.paymentLabel?.text = payment.title

        binding?.paymentMethodContainer?.setOnSingleClickListener { onPaymentMethodViewClicked() }
    }

    fun update(data: KmmCheckoutState.PaymentSection, onPaymentMethodViewClicked: () -> Unit) {
        updateData(data) { payment ->
            binding?.paymentSectionTitle?.text = payment.title
            updatePayment(payment.method, onPaymentMethodViewClicked)
        }
    }
}
