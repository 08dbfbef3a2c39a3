/*
 * Converts an API collection-campaign payload into the stored model. Each missing value becomes an
 * empty string, 0.0f or false, except the first-activation date.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiCollectionCampaignModel
import gr.valdato.kmmsharedmodule.db.models.CollectionCampaignModel

class CollectionCampaignModelTransformer {
    companion object {
        fun transform(apiModel: ApiCollectionCampaignModel): CollectionCampaignModel {
            val model = CollectionCampaignModel()
            model.type = apiModel.campaignName ?: ""
            model.currentBudget = apiModel.currentBudget ?: 0.0f
            model.consumedBudget = apiModel.consumedBudget ?: 0.0f
            model.selectedBudget = apiModel.selectedBudget ?: 0.0f
            model.expirationDate = apiModel.expirationDate ?: ""
            // The first-activation date is stored from its time property and stays null when the
            // API omits it.
            model.dateOfFirstActivation = apiModel.dateOfFirstActivation?.time
            model.isActive = apiModel.isActive ?: false
            model.hideShopOffers = apiModel.hideShopOffers ?: false
            return model
        }
    }
}
