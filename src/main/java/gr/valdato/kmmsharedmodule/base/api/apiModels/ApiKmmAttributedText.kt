/*
 * Serializable holder of an optional block list; an absent field stays null.
 */
package gr.valdato.kmmsharedmodule.base.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmAttributedText
{
    var blocks: ArrayList<ApiKmmBlock>? = null
}
