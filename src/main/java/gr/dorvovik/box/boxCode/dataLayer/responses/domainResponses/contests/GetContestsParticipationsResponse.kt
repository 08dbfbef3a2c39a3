/*
 * Response wrapper listing contest participations; the list starts empty and the property cannot
 * be reassigned, so callers fill it in place.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests

import gr.dorvovik.box.boxCode.baseComponents.services.responses.BaseResponse
import gr.valdato.kmmsharedmodule.communication.domain.KmmContestParticipationModel

import java.util.ArrayList

class GetContestsParticipationsResponse : BaseResponse() {
    val participations = ArrayList<KmmContestParticipationModel>()
}
