/*
 * Serializable block content with optional text and level, each null unless present in input.
 */
package gr.valdato.kmmsharedmodule.base.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmBlockContent
{
    var text: String? = null
    var level: Int? = null
}
