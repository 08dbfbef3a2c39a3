/*
 * Holds a company's invoice details as a serializable value whose fields all default to empty
 * strings, and joins them into one comma-separated line.
 */
package gr.valdato.kmmsharedmodule.base.api.apiRequests

import kotlinx.serialization.Serializable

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
    val companyPhone: String = ""

) {
     fun getInvoiceString(): String {
        // Tax ID comes first, and address and number are joined by a space rather than a comma;
        // empty fields still keep their separators, so all-default values yield only commas and
        // spaces.
        return taxId + ", " + companyName + ", " + profession + ", " + taxOffice + ", " + companyAddress + " " + companyAddressNumber + ", " + companyArea + ", " + companyCity + ", " + companyPostalCode + ", " + companyPhone

    }
}
