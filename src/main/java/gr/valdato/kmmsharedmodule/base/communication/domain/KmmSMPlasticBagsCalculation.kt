/*
 * Serializable record of quantity, price and totalPrice as mutable Ints; nothing here ties
 * totalPrice to the other two.
 */
package gr.valdato.kmmsharedmodule.base.communication.domain

import kotlinx.serialization.Serializable

@Serializable
data class KmmSMPlasticBagsCalculation(var quantity: Int,
                                       var price: Int,
                                       var totalPrice: Int
                                       )
