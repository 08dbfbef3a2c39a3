package gr.dorvovik.box.boxCode.dataLayer.requestModels

/**
 * Model class for request to confirm/reject a received prize.
 *
 * [externalContestId] Of the contest/prize to be confirmed/rejected.
 * [confirm] A boolean indicating if user has accepted the prize or not.
 */
class ApiConfirmPrizeRequest(
        val externalContestId: Long,
        val confirm: Boolean
)
