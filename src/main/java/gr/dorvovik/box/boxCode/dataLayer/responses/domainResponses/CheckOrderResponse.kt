/*
 * Holds the result of the order check. Every number is nullable, and only hasPendingOrders
 * defaults, to false, so readers must treat a missing price or point count apart from zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.communication.domain.KmmSMPlasticBagsCalculation

/**
 * The supermarket's check of an order: its price and loyalty discount (in cents), the card
 * points it redeems and earns, pending orders and the plastic bags it needs.
 */
class CheckOrderResponse {
    var hasLoyaltyDiscount: Boolean? = null
    var orderPrice: Int? = null
    var pointsToRedeem: Int? = null
    var pointsFromOrder: Int? = null
    var cardPoints: Int? = null
    var priceDiscount: Int? = null
    var hasPendingOrders: Boolean = false
    var plasticBags: KmmSMPlasticBagsCalculation? = null
}
