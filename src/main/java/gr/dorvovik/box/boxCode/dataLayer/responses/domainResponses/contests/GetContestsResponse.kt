/*
 * Holds a list of contests; unlike its sibling responses, it does not extend BaseResponse.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses.contests

import gr.valdato.kmmsharedmodule.communication.domain.KmmContestModel

import java.util.ArrayList

class GetContestsResponse {
    var contests = ArrayList<KmmContestModel>()
}
