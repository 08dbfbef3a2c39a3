/*
 * Holds an order's integrator loyalty points, redemption values and card string, each null until
 * set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses

class IntergratorLoyaltySM {
    var pointsFromOrder: Int? = null
    var redeemPoints: Int? = null
    var euroDiscountToRedeem: Int? = null
    var loyaltyCard: String? = null
}
