/*
 * Response wrapper that carries the prize returned when a contest prize is confirmed, or null.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestPrizeModel

class ConfirmPrizeResponse : BaseResponse() {
    var prize: KmmContestPrizeModel? = null
}
