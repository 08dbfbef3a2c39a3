/*
 * Serializable pair of a delivery fee and a minimum cart price.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmDeliveryFeeModel (val fee: Int, val minCartPrice: Int)
