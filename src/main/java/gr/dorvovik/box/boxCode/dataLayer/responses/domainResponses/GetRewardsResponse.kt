/*
 * Holds reward models in a list that starts empty.
 */
package gr.dorvovik.box.boxCode.dataLayer.responses.domainResponses

import gr.valdato.kmmsharedmodule.db.models.RewardModel

class GetRewardsResponse {
    var rewards: ArrayList<RewardModel> = ArrayList()
}
