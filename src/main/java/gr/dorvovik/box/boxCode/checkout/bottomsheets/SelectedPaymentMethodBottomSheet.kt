/*
 * Shows payment methods grouped in sections and reports the one the user picks to the caller.
 * getInstance stores the callback and the input model on a new instance. initView then sets the
 * title, hides the CTA and builds the list from input.sections. A row click calls the callback and
 * then closes the sheet.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBottomSheetV2
import gr.dorvovik.box.boxCode.checkout.adapters.PaymentMethodsAdapter
import gr.dorvovik.box.boxCode.customViews.SafeLinearLayoutManager
import gr.dorvovik.box.databinding.SelectPaymentMethodBottomSheetBinding
import gr.valdato.kmmsharedmodule.communication.domain.KmmPaymentMethod
import gr.valdato.kmmsharedmodule.logic.checkout.payment.paymentMethod.KmmSelectPaymentUIModel

class SelectedPaymentMethodBottomSheet : BaseBottomSheetV2<SelectPaymentMethodBottomSheetBinding>() {

    /**
     * Nullable; when null, picking a method only closes the sheet.
     */
    private var onPaymentSelected: ((KmmPaymentMethod) -> Unit)? = null
    /**
     * Holds a default-constructed model until getInstance replaces it.
     */
    private var input: KmmSelectPaymentUIModel = KmmSelectPaymentUIModel()

    companion object{
        fun getInstance(onPaymentSelected:((KmmPaymentMethod)-> Unit)?, input: KmmSelectPaymentUIModel): SelectedPaymentMethodBottomSheet{
            return SelectedPaymentMethodBottomSheet().apply {
                this.onPaymentSelected = onPaymentSelected
                this.input = input
            }
        }
    }

    override fun initView() {
       setTitle(input.headerTitle)
        showHideCTA(false)

        // The layout manager is set only when a context is available.
        context?.let {
            binding?.recyclerView?.layoutManager = SafeLinearLayoutManager(it, RecyclerView.VERTICAL, false)
        }

        // Selecting a method reports it to the caller and closes the sheet
        binding?.recyclerView?.adapter = PaymentMethodsAdapter(context, input.sections) {
            onPaymentSelected?.invoke(it)
            dismiss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SelectPaymentMethodBottomSheetBinding {
        // Not attached to the container here, because the fragment attaches the returned root
        // itself.
        return SelectPaymentMethodBottomSheetBinding.inflate(inflater, container, false)
    }
}
