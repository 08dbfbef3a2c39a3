/*
 * Holds an optional barcode string read from an API response; missing field becomes null.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBarCodeEncodingResponse(
    val barcode: String? = null,
)
