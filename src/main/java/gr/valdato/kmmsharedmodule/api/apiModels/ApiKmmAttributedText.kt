/*
 * Serializable holder for a list of blocks; the list stays null when the input omits it.
 */
package gr.valdato.kmmsharedmodule.api.apiModels

import kotlinx.serialization.Serializable

@Serializable
class ApiKmmAttributedText {
    var blocks : ArrayList<ApiKmmBlock>? = null
}
