/*
 * Builds the invoice form's field list. Each field pairs a localized hint, a validation lambda and
 * a starting value taken from an optional existing invoice request. Free-text fields share one
 * checker that rejects certain special characters and enforces a length range. Tax id and zip code
 * are checked against shared regex patterns, and the phone is checked by the localization manager.
 * Each call returns a new list.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.invoice

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.api.apiRequests.ApiInvoiceRequest
import gr.valdato.kmmsharedmodule.base.resourceUtils.afmRegex
import gr.valdato.kmmsharedmodule.base.resourceUtils.zipCodeRegex
import gr.valdato.kmmsharedmodule.logic.checkout.invoice.KmmInvoiceState.FormField
import gr.valdato.kmmsharedmodule.logic.language.getStringRes
import gr.valdato.kmmsharedmodule.logic.localization.KmmLocalizationManager

object KmmInvoiceUtils {
    /**
     * Returns true only when the value contains none of the listed characters and its length lies
     * within the inclusive range between the two limits.
     */
    private fun getValidationForText(
        value: String,
        charactersDownLimit: Int,
        charactersUpperLimit: Int
    ): Boolean {
        // Any single occurrence of $ < > # ^ [ ] { } ? | \ ~ ` = anywhere in the text fails the
        // field, so "Main St #5" is rejected.
        if (Regex("[$<>#^\\[\\]{}?|\\\\~`=]").containsMatchIn(value)) return false
        val length = value.length
        // With limits 3..500, "ab" (length 2) gives false and "abc" gives true. With a lower limit
        // of 0 an empty string passes, which leaves the address number as the only free-text field
        // that may be blank.
        return if (length in charactersDownLimit..charactersUpperLimit) length <= charactersUpperLimit else false
    }

    /**
     * When invoice is null, orEmpty gives every field an empty default. The list order follows
     * name, activity, tax id, tax office, address, number, area, city, zip code and phone.
     */
    fun getFormFields(invoice: ApiInvoiceRequest?): ArrayList<FormField> {
        // The tax id and zip code lambdas build a new Regex from the shared pattern on every call,
        // and matches requires the whole text to fit, not just a part of it.
        return arrayListOf(
            FormField(
                hint = getStringRes(MR.strings.company_name_hint),
                validationCallback = { getValidationForText(it, 1, 500) },
                defaultValue = invoice?.companyName.orEmpty(),
                FormField.Type.NAME
            ),
            FormField(
                hint = getStringRes(MR.strings.activity),
                validationCallback = { getValidationForText(it, 1, 500) },
                defaultValue = invoice?.profession.orEmpty(),
                FormField.Type.ACTIVITY
            ),
            FormField(
                hint = getStringRes(MR.strings.afm_hint),
                validationCallback = { Regex(afmRegex.pattern).matches(it) },
                defaultValue = invoice?.taxId.orEmpty(),
                FormField.Type.TAX_ID
            ),
            FormField(
                hint = getStringRes(MR.strings.tax_office),
                validationCallback = { getValidationForText(it, 1, 500) },
                defaultValue = invoice?.taxOffice.orEmpty(),
                FormField.Type.TAX_OFFICE
            ),
            FormField(
                hint = getStringRes(MR.strings.address_hint),
                validationCallback = { getValidationForText(it, 3, 500) },
                defaultValue = invoice?.companyAddress.orEmpty(),
                FormField.Type.ADDRESS
            ),
            FormField(
                hint = getStringRes(MR.strings.address_no_hint),
                validationCallback = { getValidationForText(it, 0, 500) },
                defaultValue = invoice?.companyAddressNumber.orEmpty(),
                FormField.Type.ADDRESS_NUMBER
            ),
            FormField(
                hint = getStringRes(MR.strings.region),
                validationCallback = { getValidationForText(it, 3, 500) },
                defaultValue = invoice?.companyArea.orEmpty(),
                FormField.Type.AREA
            ),
            FormField(
                hint = getStringRes(MR.strings.city),
                validationCallback = { getValidationForText(it, 3, 500) },
                defaultValue = invoice?.companyCity.orEmpty(),
                FormField.Type.CITY
            ),
            FormField(
                hint = getStringRes(MR.strings.address_zipcode_hint),
                validationCallback = { Regex(zipCodeRegex.pattern).matches(it) },
                defaultValue = invoice?.companyPostalCode.orEmpty(),
                FormField.Type.ZIPCODE
            ),
            FormField(
                hint = getStringRes(MR.strings.company_phone),
                validationCallback = { KmmLocalizationManager.isValidPhoneForInvoice(it) },
                defaultValue = invoice?.companyPhone.orEmpty(),
                FormField.Type.PHONE
            )
        )
    }
}
