/*
 * Two nullable flags, so each may be true, false or absent.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

data class ApiPointsRedemption(
    var needsVerification: Boolean?,
    var canRedeem: Boolean?
)
