/*
 * Holds collected, consumed and remaining point totals as floats, each defaulting to zero.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiUserLoyaltyModel(
    var collectedPoints: Float = 0f,
    var consumedPoints: Float = 0f,
    var remainingPoints: Float = 0f
)
