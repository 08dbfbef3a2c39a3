/*
 * Response wrapping one reward claim, which starts as an empty model rather than null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse

class RewardClaimResponse : BaseResponse() {
    var reward = RewardClaimModel()
}
