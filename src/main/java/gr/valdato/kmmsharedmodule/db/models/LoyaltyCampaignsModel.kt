/*
 * Wraps a list of loyalty campaign models as a single EntityModel value.
 */
package gr.valdato.kmmsharedmodule.db.models

import java.util.ArrayList

data class LoyaltyCampaignsModel(val campaignModels: ArrayList<LoyaltyCampaignModel>):
    EntityModel()
