/*
 * Serializable block pairing a type string with its content, both null until set.
 */
package gr.valdato.kmmsharedmodule.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmBlock {
    var type : String? = null
    var data : ApiKmmBlockContent? = null
}
