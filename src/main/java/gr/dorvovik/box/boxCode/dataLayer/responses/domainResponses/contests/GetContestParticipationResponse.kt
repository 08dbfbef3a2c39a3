/*
 * Response wrapper holding one contest participation from the service; the participation stays
 * null when none is set.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel

class GetContestParticipationResponse : BaseResponse() {
    var participation: KmmContestParticipationModel? = null
}
