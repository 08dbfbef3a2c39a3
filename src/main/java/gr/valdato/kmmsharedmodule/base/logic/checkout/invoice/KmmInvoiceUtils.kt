/*
 * Builds the checkout invoice form as a list of field descriptors. Each descriptor pairs a
 * localized label with a validation function, a field type and a starting value taken from an
 * earlier invoice request. The free-text fields share one check that rejects a fixed set of
 * symbols and then enforces an inclusive length range. The tax id, postal code and phone fields
 * use shared patterns or the localization manager instead.
 */
package gr.valdato.kmmsharedmodule.base.logic.checkout.invoice

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.base.logic.localization.KmmLocalizationManager
import gr.valdato.kmmsharedmodule.base.resourceUtils.afmRegex
import gr.valdato.kmmsharedmodule.base.resourceUtils.zipCodeRegex

internal object KmmInvoiceUtils {

   /**
    * Runs the symbol check before the length check, so a value that fails both returns false at
    * the first test.
    */
   private fun getValidationForText(
        value: String, charactersDownLimit: Int,
        charactersUpperLimit: Int,
    ): Boolean {
        // Text containing any of these special characters is rejected
        val r = "[$<>#^\\[\\]{}?|\\\\~`=]".toRegex()
        // Because this uses contains, one matching symbol anywhere in the value is enough to
        // reject it.
        val emojiOrSeaShellNoPas = value.contains(r)
        if (emojiOrSeaShellNoPas) {
            return false
        }
        // Both limits are inclusive and count UTF-16 chars. With the address limits 3..500, "ab"
        // (length 2) fails and "abc" passes. The address-number field passes 0 as its lower bound,
        // so an empty value is accepted there.
        return value.length in charactersDownLimit..charactersUpperLimit
    }

    /**
     * Returns a new list of ten fields in display order on each call, with labels resolved at call
     * time. When invoice or one of its properties is null, that field starts as an empty string.
     * Tax id and postal code must match their patterns in full, because matches tests the whole
     * value.
     */
    fun getFormFields(invoice: ApiInvoiceRequest?) = kotlin.collections.arrayListOf(
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.company_name_hint),
            validate = { value -> getValidationForText(value, 1, 500) },
            defaultValue = invoice?.companyName.orEmpty(),
            type = KmmInvoiceState.FormField.Type.NAME
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.activity),
            validate = { value -> getValidationForText(value, 1, 500) },
            defaultValue = invoice?.profession.orEmpty(),
            type = KmmInvoiceState.FormField.Type.ACTIVITY
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.afm_hint),
            validate = { value -> value matches afmRegex.pattern.toRegex() },
            defaultValue = invoice?.taxId.orEmpty(),
            type = KmmInvoiceState.FormField.Type.TAX_ID
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.tax_office),
            validate = { value -> getValidationForText(value, 1, 500) },
            defaultValue = invoice?.taxOffice.orEmpty(),
            type = KmmInvoiceState.FormField.Type.TAX_OFFICE
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.address_hint),
            validate = { value -> getValidationForText(value, 3, 500) },
            defaultValue = invoice?.companyAddress.orEmpty(),
            type = KmmInvoiceState.FormField.Type.ADDRESS
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.address_no_hint),
            validate = { value ->
                getValidationForText(value, 0, 500)
            },
            defaultValue = invoice?.companyAddressNumber.orEmpty(),
            type = KmmInvoiceState.FormField.Type.ADDRESS_NUMBER
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.region),
            validate = { value -> getValidationForText(value, 3, 500) },
            defaultValue = invoice?.companyArea.orEmpty(),
            type = KmmInvoiceState.FormField.Type.AREA
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.city),
            validate = { value -> getValidationForText(value, 3, 500) },
            defaultValue = invoice?.companyCity.orEmpty(),
            type = KmmInvoiceState.FormField.Type.CITY
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.address_zipcode_hint),
            validate = { value -> value matches zipCodeRegex.pattern.toRegex() },
            defaultValue = invoice?.companyPostalCode.orEmpty(),
            type = KmmInvoiceState.FormField.Type.ZIPCODE
        ),
        KmmInvoiceState.FormField(
            label = getStringRes(MR.strings.company_phone),
            defaultValue = invoice?.companyPhone.orEmpty(),
            validate = { value -> KmmLocalizationManager.isValidPhoneForInvoice(value) },
            type = KmmInvoiceState.FormField.Type.PHONE
        ),
    )
}
