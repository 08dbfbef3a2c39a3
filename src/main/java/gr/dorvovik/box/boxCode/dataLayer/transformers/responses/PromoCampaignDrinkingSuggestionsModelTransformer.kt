/*
 * Maps an API drinking-suggestions entry for a promo campaign into the shared database model. Each
 * missing hour or minute defaults to 0, and any suggested categories and drinks are appended.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.responses

import gr.dorvovik.box.boxCode.dataLayer.responses.apiResponses.ApiPromoCampaignDrinkingSuggestionsModel
import gr.valdato.kmmsharedmodule.db.models.PromoCampaignDrinkingSuggestionsModel

class PromoCampaignDrinkingSuggestionsModelTransformer {
    companion object {
        fun transform(apiModel: ApiPromoCampaignDrinkingSuggestionsModel): PromoCampaignDrinkingSuggestionsModel {
            val model = PromoCampaignDrinkingSuggestionsModel()
            model.startHour = apiModel.startHour ?: 0
            model.endHour = apiModel.endHour ?: 0
            model.startMinutes = apiModel.startMinutes ?: 0
            model.endMinutes = apiModel.endMinutes ?: 0
            // Null lists are skipped, leaving the model's own collections as created. Present
            // lists are appended with addAll rather than assigned.
            apiModel.suggestedDrinkCategories?.let { model.suggestedDrinkCategories.addAll(it) }
            apiModel.suggestedDrinks?.let { model.suggestedDrinks.addAll(it) }
            return model
        }
    }
}
