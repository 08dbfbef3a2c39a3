/*
 * Serializable attributed text made of a mutable list of blocks, left null when the field is
 * absent.
 */
package gr.valdato.kmmsharedmodule.api.apiResponses

import java.util.ArrayList

import kotlinx.serialization.Serializable

@Serializable
data class ApiAttributedTextResponse(var blocks: ArrayList<ApiBlockResponse>? = null)
