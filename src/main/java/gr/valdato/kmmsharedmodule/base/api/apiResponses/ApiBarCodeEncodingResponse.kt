/*
 * Serializable barcode encoding that holds a single barcode string, left null when the field is
 * absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiResponses

import kotlinx.serialization.Serializable

@Serializable
data class ApiBarCodeEncodingResponse (val barcode: String? = null)
