/*
 * Holds the amounts configured for extras pricing, serializable with kotlinx, and builds a display
 * description by filling a resource template with the minimum and maximum amounts, each formatted
 * with a euro sign.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import gr.valdato.kmmsharedmodule.base.resourceUtils.replaceWith
import gr.valdato.kmmsharedmodule.base.utils.formatWithEuro
import kotlinx.serialization.Serializable

@Serializable
open class KmmExtrasPriceConfigInfo(
  val descriptionTemplate: KmmResourceModel? = null,
  val amounts: List<Int>?,
  val minimumAmount: Int?,
  val maximumAmount: Int?
) {
  // Fills the MINIMUM_PRICE_TEXT / MAXIMUM_PRICE_TEXT placeholders of the template with the formatted amounts
  fun getDescription(): String {
    // A null minimum or maximum is passed to replaceWith as an empty-string replacement for its
    // placeholder.
    return replaceWith(
      descriptionTemplate?.getString(),
      Pair("MINIMUM_PRICE_TEXT", minimumAmount?.formatWithEuro(0, 2, true) ?: ""),
      Pair("MAXIMUM_PRICE_TEXT", maximumAmount?.formatWithEuro(0, 2, true) ?: "")
    )
  }
}
