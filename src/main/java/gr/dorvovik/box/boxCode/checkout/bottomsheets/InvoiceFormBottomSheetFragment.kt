/*
 * Collects invoice details in a bottom sheet through a column of BoxEditTextView inputs, backed by
 * an injected KmmInvoiceViewModel. Each state update sets the title and CTA, then binds the
 * state's fields to the inputs by position. Field text is sent to checkTheField when the user
 * presses done or next, leaves the field, or goes back. The CTA gathers the text of the inputs in
 * layout order and passes the list to saveTheInvoice, so the order of state.fields and of the
 * layout's children must match.
 */
package gr.dorvovik.box.boxCode.checkout.bottomsheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import com.valdato.radd.neutralScheme
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseViewModelBottomSheet
import gr.dorvovik.box.boxCode.customViews.BoxEditTextView
import gr.dorvovik.box.databinding.BoxInvoiceFormBottomSheetBinding
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceFlow
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceState
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceViewModel
import org.koin.android.ext.android.inject

class InvoiceFormBottomSheetFragment : BaseViewModelBottomSheet<KmmInvoiceViewModel, KmmInvoiceState, KmmInvoiceFlow, BoxInvoiceFormBottomSheetBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): BoxInvoiceFormBottomSheetBinding  = BoxInvoiceFormBottomSheetBinding.inflate(inflater, container, false)

    override val viewModel: KmmInvoiceViewModel by inject()

    /**
     * Flow events are ignored by this sheet.
     */
    override fun onTriggerEvent(event: KmmInvoiceFlow) {  }

    override fun initView() {
        setupUIColorsFromRAD()
        // The CTA stays hidden until the first state reaches onUpdateState, which shows it.
        showHideCTA(false)

        binding?.companyName?.requestEditTextFocus()
    }

    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun onCTAClick() {
        val invoiceData = arrayListOf<String>()

        binding?.container?.children?.forEach {
            // Non-input children are skipped here, whereas fillUpTheViews stops at the first one;
            // a null text is saved as an empty entry.
            val formField = it as? BoxEditTextView ?: return@forEach
            val text = formField.text ?: ""
            invoiceData.add(text)
        }

        viewModel.saveTheInvoice(invoiceData)
    }

    override fun onUpdateState(state: KmmInvoiceState) {
        setTitle(state.headerTitle)

        updateCTASize(true)
        showHideCTA(true)

        setCTATitle(state.ctaTitle)
        setCTAEnabled(state.isCTAEnabled)

        fillUpTheViews(state.fields)
    }

    // Binds each form field to the input view at the same position; stops at the first missing field or non-input view
    private fun fillUpTheViews(fields: ArrayList<KmmInvoiceState.FormField>) {
        binding?.container?.children?.forEachIndexed { index, view ->
            val item = fields.getOrNull(index) ?: return
            val inputItem = view as? BoxEditTextView ?: return

            inputItem.setText(item.value)
            inputItem.setHintText(item.title)
            inputItem.setError(item.error)

            inputItem.updateUnderlineColor(neutralScheme.basicStrokeSubtle.intColor)

            // Listeners are set again on every state update, and null text becomes an empty string
            // before validation.
            inputItem.onDoneOrNextClicked { viewModel.checkTheField(it.orEmpty(), item.type) }
            inputItem.onFocusLostListener { viewModel.checkTheField(it.orEmpty(), item.type) }
            inputItem.onBackListener { viewModel.checkTheField(it.orEmpty(), item.type) }

        }
    }

    companion object {
        /**
         * Builds a fresh sheet with no arguments.
         */
        fun getInstance(): InvoiceFormBottomSheetFragment = InvoiceFormBottomSheetFragment()
    }
}
