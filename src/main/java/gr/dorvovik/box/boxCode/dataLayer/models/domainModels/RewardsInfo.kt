/*
 * Groups reward totals with a breakdown by source: PointsInfo pairs points with a count, and
 * CampaignOrderInfo pairs an order count with an amount.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.domainModels

class RewardsInfo {

    data class PointsInfo(val points: Int, val count: Int)

    data class CampaignOrderInfo(val count: Int, val amount: Int)

    /**
     * Each source is null until it is assigned.
     */
    class EarnedPointsInfo {
        var registration: PointsInfo? = null
        var otherOrders: CampaignOrderInfo? = null
        var firstCardOrder: PointsInfo? = null
        var happyHourOrders: CampaignOrderInfo? = null
        var exploreOrders: CampaignOrderInfo? = null
        var ratings: PointsInfo? = null
        var referrals: PointsInfo? = null
    }

    var earnedGB: Int = 0
    var earnedEuros: Double = 0.0
    var earnedGiftCards: Int = 0
    var earnedPointsInfo: EarnedPointsInfo = EarnedPointsInfo()
}
