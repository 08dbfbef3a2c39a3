/*
 * Immutable invoice form state. Each edit replaces a FormField through copy, and validity is
 * recomputed from each field's callback on every read rather than stored.
 */
package gr.valdato.kmmsharedmodule.logic.checkout.invoice

import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.base.BaseState
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

/**
 * The invoice form: one field per invoice property, in the order KmmInvoiceUtils.getFormFields
 * builds them. The CTA is enabled only while every field holds a valid value.
 */
data class KmmInvoiceState(
    val headerTitle: String = getStringRes(MR.strings.invoice_details),
    val ctaTitle: String = getStringRes(MR.strings.save),
    val fields: ArrayList<FormField> = arrayListOf(),
    override var uuid: String = ""
) : BaseState() {

    /**
     * An empty field list keeps the CTA disabled. With ten fields, all ten callbacks run on each
     * read.
     */
    val isCTAEnabled: Boolean
        get() = fields.isNotEmpty() && fields.all { it.isValid }

    /**
     * title is the field's hint; value starts as defaultValue and follows what the user typed;
     * error is shown under the field once a checked value fails validationCallback.
     */
    data class FormField(
        val hint: String,
        val validationCallback: (String) -> Boolean,
        val defaultValue: String,
        val type: Type,
        val value: String = defaultValue,
        val error: String? = null,
    ) {
        val title: String
            get() = hint

        /**
         * Computed from the value, not from the error. A default value that fails validation makes
         * the field invalid while its error stays null until checked runs.
         */
        val isValid: Boolean
            get() = validationCallback(value)

        /**
         * The field with the new value, its error set when the value fails validation.
         */
        fun checked(newValue: String): FormField =
            copy(value = newValue, error = if (validationCallback(newValue)) null else getStringRes(MR.strings.field_invalid))

        /**
         * Lets the view model find a field by its kind, whatever its position in the list.
         */
        enum class Type {
            NAME,
            ACTIVITY,
            TAX_ID,
            TAX_OFFICE,
            ADDRESS,
            ADDRESS_NUMBER,
            AREA,
            CITY,
            ZIPCODE,
            PHONE
        }
    }
}
