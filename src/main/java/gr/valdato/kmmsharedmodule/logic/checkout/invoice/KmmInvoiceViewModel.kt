/*
 * Builds the invoice form from the invoice in its prefs and revalidates one field per edit. On
 * save it checks every field, trims the values into an ApiInvoiceRequest and writes that request
 * into the checkout prefs before closing.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.invoice

import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.KmmBaseViewModel
import gr.valdato.kmmsharedmodule.base.backgroundDispatcher
import gr.valdato.kmmsharedmodule.base.prefs.BaseViewModelPrefs
import gr.valdato.kmmsharedmodule.base.prefs.ViewModelPrefs
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceState.FormField
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

/**
 * Invoice form of the checkout. The checkout passes the current invoice in the invoice prefs; a
 * saved invoice goes back through the checkout prefs, whose listener updates the invoice section.
 */
class KmmInvoiceViewModel(
    override val prefs: Prefs? = ViewModelPrefs.invoicePrefs,
    override var coroutineContext: CoroutineContext = backgroundDispatcher,
) : KmmBaseViewModel<KmmInvoiceViewModel.Prefs, KmmInvoiceState, KmmInvoiceFlow>() {

    @Serializable
    data class Prefs(
        val invoice: ApiInvoiceRequest? = null
    ) : BaseViewModelPrefs {
        /**
         * Resets the shared invoice prefs entry to null. This view model keeps the prefs value it
         * read at construction.
         */
        override fun clear() {
            ViewModelPrefs.setInvoicePrefs(null)
        }
    }

    override fun init() {
        initState(KmmInvoiceState(fields = KmmInvoiceUtils.getFormFields(prefs?.invoice)))
    }

    /**
     * Stores the value of the field of this type and shows its error when it is not valid.
     */
    fun checkTheField(value: String, type: FormField.Type) {
        // Only fields with the matching type change. If two fields shared a type, both would take
        // the value.
        updateState { state ->
            state?.copy(fields = ArrayList(state.fields.map { if (it.type == type) it.checked(value) else it }))
        }
    }

    /**
     * values are the texts of the form's inputs, in the order of the fields. With every field
     * valid the invoice is handed to the checkout and the form closes; otherwise the invalid
     * fields show their errors.
     */
    fun saveTheInvoice(values: ArrayList<String>) {
        // Saving does nothing until a state exists.
        val fields = currentState?.fields ?: return
        // A missing input falls back to the field's stored value. For example, with nine values
        // for ten fields, the tenth field is checked against what it already held.
        val checkedFields = ArrayList(fields.mapIndexed { index, field -> field.checked(values.getOrNull(index) ?: field.value) })
        if (checkedFields.any { !it.isValid }) {
            // Shows every failing field's error at once and leaves the prefs untouched.
            updateState { state -> state?.copy(fields = checkedFields) }
            return
        }
        // Each field type must appear in the list, because first throws NoSuchElementException
        // when no field matches.
        val valueOf = { type: FormField.Type -> checkedFields.first { it.type == type }.value.trim() }
        val invoice = ApiInvoiceRequest(
            companyName = valueOf(FormField.Type.NAME),
            profession = valueOf(FormField.Type.ACTIVITY),
            taxId = valueOf(FormField.Type.TAX_ID),
            taxOffice = valueOf(FormField.Type.TAX_OFFICE),
            companyAddress = valueOf(FormField.Type.ADDRESS),
            companyAddressNumber = valueOf(FormField.Type.ADDRESS_NUMBER),
            companyArea = valueOf(FormField.Type.AREA),
            companyCity = valueOf(FormField.Type.CITY),
            companyPostalCode = valueOf(FormField.Type.ZIPCODE),
            companyPhone = valueOf(FormField.Type.PHONE),
        )
        // When the checkout prefs are null, the safe call leaves them null, and the form closes
        // either way.
        ViewModelPrefs.checkoutPrefs = ViewModelPrefs.checkoutPrefs?.copy(invoice = invoice)
        closeEvent()
    }
}
