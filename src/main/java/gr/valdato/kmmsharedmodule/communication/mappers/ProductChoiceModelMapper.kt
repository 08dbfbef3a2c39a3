/*
 * Builds a ProductChoiceModel from a product-choice API response. Missing flags default to false
 * and missing numbers to zero. It copies the non-null disabled selections and attaches the tastes
 * picked from a taste list the caller passes in. When a store-offer id is given, it is appended to
 * the choice id, so the same choice under different offers gets different ids, while
 * choiceIdForOrder keeps the raw id.
 */
package gr.valdato.kmmsharedmodule.communication.mappers

import gr.valdato.kmmsharedmodule.api.apiResponses.ApiProductChoiceResponse
import gr.valdato.kmmsharedmodule.api.apiResponses.ApiTasteRelationshipResponse
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.utils.orFalse

internal object ProductChoiceModelMapper {
    fun toEntity(
        apiChoice: ApiProductChoiceResponse,
        storeOfferId: String?,
        tastes: ArrayList<ApiTasteRelationshipResponse>?
    ): ProductChoiceModel {
        val productChoiceModel = ProductChoiceModel()
        // Choice "c1" with store offer "s5" gets the id "c1s5". With no store offer it stays "c1",
        // and a missing choice id leaves only the offer id.
        productChoiceModel.id = if(storeOfferId != null) {
           (apiChoice.id ?: "")+storeOfferId
        } else {
            apiChoice.id ?: ""
        }
        productChoiceModel.choiceIdForOrder = apiChoice.id
        productChoiceModel.isAvailable = apiChoice.isAvailable.orFalse()
        productChoiceModel.changeInPrice = apiChoice.changeInPrice ?: 0.0
        productChoiceModel.isSelected = apiChoice.isSelected.orFalse()
        productChoiceModel.title = apiChoice.title
        // The integrator ingredient id is converted with toLong, and 0 is used when the integrator
        // or its ingredient id is missing.
        productChoiceModel.ingredientId = apiChoice.integrator?.ingredientId?.toLong() ?: 0L
        productChoiceModel.company = apiChoice.integrator?.company ?: ""
        productChoiceModel.sizeId = apiChoice.integrator?.sizeId ?: 0
        productChoiceModel.envFee = apiChoice.envFee
        // Null entries are dropped, and a missing list adds nothing.
        apiChoice.disableSelections?.filterNotNull().orEmpty().forEach {
            productChoiceModel.disableSelections.add(it)
        }

        // Only tastes whose ingredientId equals this choice's raw id are kept. Any taste that the
        // taste mapper maps to null is skipped.
        tastes?.filter { it.ingredientId == apiChoice.id }?.forEach {
            TasteModelMapper.toEntity(it.taste)?.let { taste ->
                productChoiceModel.tastes.add(taste)
            }

        }

        return productChoiceModel
    }
}
