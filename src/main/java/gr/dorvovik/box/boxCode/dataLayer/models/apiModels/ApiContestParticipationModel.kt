/*
 * Records a user's entry in a contest: status with its history, entry count, the nested contest
 * and any prize won.
 */
package gr.dorvovik.box.boxCode.dataLayer.models.apiModels

import java.util.ArrayList

class ApiContestParticipationModel {
    var contactPhone: String? = null
    var guid: Long? = null
    var needsConfirmationTill: String? = null
    var externalContestId: Long? = null
    var participations: Int? = null
    var status: String? = null
    var userId: String? = null
    var contest: ApiContestModel? = null
    var statusHistory: ArrayList<ApiStatusHistory>? = null
    var prize: ApiContestPrizeModel? = null
}
