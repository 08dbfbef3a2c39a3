/*
 * Maps product choices from the API shape into ProductChoiceModel or ProductOrderChoiceModel, and
 * maps the order form back to the API shape. The two forward mappings fill the same data under
 * different field names (isAvailable/available, isSelected/isChecked). Both build id from _id plus
 * an optional storeOfferId suffix, while choiceIdForOrder keeps the bare _id. The reverse mapping
 * rebuilds _id from choiceIdForOrder, so the suffix is not carried back.
 */
package gr.dorvovik.box.boxCode.dataLayer.transformers.models

import gr.dorvovik.box.boxCode.dataLayer.models.apiModels.ApiProductChoiceModel
import gr.dorvovik.box.boxCode.deprecatedCode.helperModels.ChoiceIntegrator
import gr.dorvovik.box.boxCode.utils.toArrayList
import gr.valdato.kmmsharedmodule.db.models.ProductChoiceModel
import gr.valdato.kmmsharedmodule.db.models.ProductOrderChoiceModel

object ProductChoiceModelTransformer {
    fun transform(apiChoice: ApiProductChoiceModel, storeOfferId: String?): ProductChoiceModel {
        val choice = ProductChoiceModel()

        // The suffix gives one choice a different id under each store offer: _id "c1" with
        // storeOfferId "o9" gives "c1o9", and a null storeOfferId gives "c1".
        if (storeOfferId != null) {
            choice.id =  apiChoice._id + storeOfferId
        } else {
            choice.id = apiChoice._id
        }

        choice.choiceIdForOrder = apiChoice._id
        choice.isAvailable = apiChoice.isAvailable
        // A missing price change counts as 0.0. A missing integrator gives ingredientId 0, an
        // empty company and sizeId 0.
        choice.changeInPrice = apiChoice.changeInPrice  ?: 0.0
        choice.isSelected = apiChoice.isSelected
        choice.title =  apiChoice.title
        choice.ingredientId = apiChoice.integrator?.ingredientId ?: 0
        choice.company = apiChoice.integrator?.company ?: ""
        choice.sizeId = apiChoice.integrator?.sizeId ?: 0
        choice.envFee = apiChoice.envFee


        // A null list adds nothing, but a null element inside it throws NullPointerException and
        // aborts the whole mapping.
        apiChoice.disableSelections?.forEach {
            choice.disableSelections.add(it!!)
        }

        return choice
    }

    fun transformOrder(apiChoice: ApiProductChoiceModel, storeOfferId: String?): ProductOrderChoiceModel {
        val choice = ProductOrderChoiceModel()

        if (storeOfferId != null) {
            choice.id =  apiChoice._id + storeOfferId
        } else {
            choice.id = apiChoice._id
        }

        choice.choiceIdForOrder = apiChoice._id
        choice.available = apiChoice.isAvailable
        choice.changeInPrice = apiChoice.changeInPrice  ?: 0.0
        choice.isChecked = apiChoice.isSelected
        choice.title =  apiChoice.title
        choice.ingredientId = apiChoice.integrator?.ingredientId ?: 0
        choice.company = apiChoice.integrator?.company ?: ""
        choice.sizeId = apiChoice.integrator?.sizeId ?: 0
        choice.envFee = apiChoice.envFee


        // The same rule holds here: a null element throws, and a null list is skipped.
        apiChoice.disableSelections?.forEach {
            choice.disableSelections.add(it!!)
        }

        return choice
    }

    /**
     * Reverse mapping back to the API shape; envFee is always null.
     */
    fun transformOrder(choice: ProductOrderChoiceModel): ApiProductChoiceModel {
        // sizeId, ingredientId and company are always wrapped in a new ChoiceIntegrator, even when
        // they hold the 0 or empty fallbacks set by the forward mapping.
        return ApiProductChoiceModel(
            _id = choice.choiceIdForOrder,
            title = choice.title,
            isAvailable = choice.available,
            isSelected = choice.isChecked,
            changeInPrice = choice.changeInPrice,
            disableSelections = choice.disableSelections.toArrayList(),
            integrator = ChoiceIntegrator(
                sizeId = choice.sizeId,
                ingredientId = choice.ingredientId,
                company = choice.company
            ),
            envFee = null
        )
    }
}
