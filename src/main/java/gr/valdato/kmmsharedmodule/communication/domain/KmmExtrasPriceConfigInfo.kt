/*
 * Holds a list of extras amounts with an optional minimum and maximum, and builds a description by
 * filling both limits into a resource template.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import gr.valdato.kmmsharedmodule.base.resourceUtils.replaceWith
import gr.valdato.kmmsharedmodule.utils.formatWithEuro
import kotlinx.serialization.Serializable

@Serializable
open class KmmExtrasPriceConfigInfo(
    private val descriptionTemplate: KmmResourceModel? = null,
    val amounts: List<Int>?,
    val minimumAmount: Int?,
    val maximumAmount: Int?,
) {
    /**
     * Recomputed on every read; a null minimum or maximum puts an empty string in place of its
     * placeholder.
     */
    val description: String
        get() =
            descriptionTemplate?.getString().replaceWith(
                "MINIMUM_PRICE_TEXT" to (minimumAmount?.formatWithEuro(0, 2, true) ?: ""),
                "MAXIMUM_PRICE_TEXT" to (maximumAmount?.formatWithEuro(0, 2, true) ?: ""),
            )
}
