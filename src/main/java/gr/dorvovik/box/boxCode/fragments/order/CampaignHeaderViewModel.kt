/*
 * Holds a single PromoCampaignModel, exposed as the read-only property campaign.
 */
package gr.dorvovik.box.boxCode.fragments.order

import gr.valdato.kmmsharedmodule.db.models.PromoCampaignModel

class CampaignHeaderViewModel(val campaign: PromoCampaignModel)
