/*
 * Renders the checkout invoice section. Each update call copies the invoice state onto the layout
 * inside the inherited updateData lambda and wires three click targets to the caller's two
 * callbacks. The button and the filled invoice text open the bottom sheet, while the switch's
 * action depends on the state passed in.
 */
package gr.dorvovik.box.boxCode.customViews.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import gr.dorvovik.box.boxCode.utils.setOnSingleClickListener
import gr.dorvovik.box.boxCode.utils.setTextWithVisibility
import gr.dorvovik.box.databinding.CheckoutInvoiceSectionBinding
import gr.valdato.kmmsharedmodule.logic.checkout.KmmCheckoutState

class CheckoutInvoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewWithState<KmmCheckoutState.InvoiceSection, CheckoutInvoiceSectionBinding>(
    context,
    attrs,
    defStyleAttr
) {

    override var binding: CheckoutInvoiceSectionBinding? = CheckoutInvoiceSectionBinding
        .inflate(
            LayoutInflater.from(context),
            this,
            false
        )


    init {
        // This inflation replaces the binding from the property initializer, and its root is the
        // one added below, so later binding lookups reach the attached views.
        binding = CheckoutInvoiceSectionBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    fun update(
        data: KmmCheckoutState.InvoiceSection,
        showInvoiceBottomSheet: () -> Unit,
        deselectTheInvoice: () -> Unit
    ) {
        updateData(data) { invoice ->
            binding?.invoiceSwitch?.setChecked(invoice.isChecked)
            binding?.invoiceText?.text = invoice.title
            binding?.filledInvoice?.setTextWithVisibility(invoice.subtitle)

            binding?.invoiceButton?.setOnSingleClickListener {
                showInvoiceBottomSheet()
            }

            binding?.filledInvoice?.setOnSingleClickListener {
                showInvoiceBottomSheet()
            }

            binding?.invoiceSwitch?.setOnSingleClickListener {
                // Reads isChecked from the data passed to this update, not from the switch's live
                // state: with true, a tap calls deselectTheInvoice; with false, it opens the
                // sheet.
                if (invoice.isChecked) {
                    deselectTheInvoice()
                } else {
                    showInvoiceBottomSheet()
                }
            }

        }
    }

}
