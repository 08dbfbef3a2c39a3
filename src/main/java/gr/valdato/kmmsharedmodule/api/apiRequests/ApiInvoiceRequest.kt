/*
 * Holds a company's billing details for an invoice request and joins them into one comma-separated
 * line.
 */
package gr.valdato.kmmsharedmodule.api.apiRequests

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so missing keys decode without error.
 */
@Serializable
data class ApiInvoiceRequest(
    val companyName: String = "",
    val profession: String = "",
    val taxId: String = "",
    val taxOffice: String = "",
    val companyAddress: String = "",
    val companyAddressNumber: String = "",
    val companyArea: String = "",
    val companyCity: String = "",
    val companyPostalCode: String = "",
    val companyPhone: String = "",
) {
    /**
     * Has no backing field, so it is rebuilt on each read and not serialized; empty fields still
     * leave their separators.
     */
    val invoiceString: String
        get() = "$taxId, $companyName, $profession, $taxOffice, $companyAddress $companyAddressNumber, $companyArea, $companyCity, $companyPostalCode, $companyPhone"
}
