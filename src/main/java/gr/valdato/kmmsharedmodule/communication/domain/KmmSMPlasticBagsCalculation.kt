/*
 * Serializable record of a plastic bag quantity, its price and total price.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmSMPlasticBagsCalculation(
    val quantity: Int,
    val price: Int,
    val totalPrice: Int,
)
