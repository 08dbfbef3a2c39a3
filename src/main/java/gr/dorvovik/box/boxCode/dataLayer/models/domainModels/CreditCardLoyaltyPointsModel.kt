/*
 * Holds a user's point total and the point-to-money conversion steps, each with a mutable
 * availability flag.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class CreditCardLoyaltyPointsModel {
    var userTotalPoints = 0
    var boxId = ""
    var conversionSteps = arrayListOf<ConversionStep> ()

    data class ConversionStep(val points: Int, val monetaryValue: Int) {
        var available = true
    }
}
