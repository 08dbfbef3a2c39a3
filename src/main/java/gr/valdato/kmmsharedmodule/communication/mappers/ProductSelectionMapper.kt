/*
 * Builds a ProductSelectionModel from an API selection and follows ProductMapper's id scheme. With
 * a storeOfferId, the stored id gets the offer id appended, while selectionIdForOrder keeps the
 * raw id. Choices and pre-selected options both go through ProductChoiceModelMapper.toEntity with
 * the same storeOfferId and tastes, and land in separate lists.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductSelectionResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.db.models.ProductSelectionModel
import gr.valdato.kmmsharedmodule.utils.getOrEmpty

object ProductSelectionMapper {
    fun toEntity(apiSelection: ApiProductSelectionResponse, storeOfferId: String?, tastes: ArrayList<ApiTasteRelationshipResponse>? = null): ProductSelectionModel {
        val productSelectionModel = ProductSelectionModel()

        if(storeOfferId != null) {
            productSelectionModel.id = (apiSelection.id + storeOfferId)
        } else {
            productSelectionModel.id = apiSelection.id
        }

        productSelectionModel.apply {
            selectionIdForOrder = apiSelection.id
            isMultipleSelection = apiSelection.isMultipleSelection
            isNecessary = apiSelection.isNecessary
            isReplacingPrice = apiSelection.isReplacingPrice
            title = apiSelection.title
            // The integrator group id is converted to Long and is 0 when the integrator or its
            // group id is absent.
            groupId = apiSelection.integrator?.groupId?.toLong() ?: 0L
            company = apiSelection.integrator?.company
            // A missing maxItems and any value of zero or below both end up as 10,000. For
            // example, 0 becomes 10,000 and 3 stays 3.
            maxItems = apiSelection.maxItems ?: 10_000
            if (maxItems <= 0) {
                maxItems = 10_000
            }
            minItems = apiSelection.minItems ?: 0
            chargingPolicy = apiSelection.chargingPolicy.getOrEmpty()
        }

        // A null choices list is treated as empty, so the selection then keeps whatever its
        // choices list already holds.
        apiSelection.choices.orEmpty().forEach {
            val choiceModel = ProductChoiceModelMapper.toEntity(it, storeOfferId, tastes)
            productSelectionModel.choices.add(choiceModel)
        }

        // Options already selected are mapped the same way as choices but kept in their own list.
        apiSelection.optionsSelected.orEmpty().forEach {
            val choiceModel = ProductChoiceModelMapper.toEntity(it, storeOfferId, tastes)
            productSelectionModel.optionsSelected.add(choiceModel)
        }
        return productSelectionModel
    }
}
