/*
 * Holds a location's name and its postal codes, either possibly null.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiLocationResponse(
    val name: String?,
    val postalCodes: List<String>?
)
