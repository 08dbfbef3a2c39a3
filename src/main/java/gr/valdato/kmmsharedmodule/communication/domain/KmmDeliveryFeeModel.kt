/*
 * Holds a delivery fee and a minimum cart price as integers, serializable with
 * kotlinx.serialization.
 */
package gr.valdato.kmmsharedmodule.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmDeliveryFeeModel(
    val fee: Int,
    val minCartPrice: Int
)
