/*
 * Serializable block pairing a type string with its content; both stay null when absent.
 */
package gr.valdato.kmmsharedmodule.base.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmBlock
{
    var type: String? = null
    var data: ApiKmmBlockContent? = null
}
